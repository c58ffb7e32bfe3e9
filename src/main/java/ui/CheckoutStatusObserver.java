/*
 * Reacts to the order status that arrives after a payment. A null status only clears the stored
 * transaction data. A real status removes the purchased item from the server cart, or clears the
 * whole server cart when the purchase did not come from the cart. It then syncs local cart state
 * on a background thread and, unless the purchase is a gift, lets the fragment process the
 * purchased books and the transaction result. Stored transaction data is cleared on both paths,
 * and gift purchases finish by opening the gift-sent screen.
 */
package ui;

import android.os.AsyncTask;

import com.normeno.app.epub.model.api.CheckoutOrderStatus;
import com.normeno.app.epub.ui.CheckoutFragment;
import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel;

import app.common.AppConstants;
import logging.Logger;
import app.model.BookSummary;

import java.util.List;
import java.util.Objects;

public final class CheckoutStatusObserver implements androidx.lifecycle.Observer<Object> {
    public final boolean fromCart;
    public final List itemsInCart;
    public final CheckoutFragment paymentFragment;
    public final TransactionInfoModel transactionInfoModel;

    public CheckoutStatusObserver(CheckoutFragment checkoutFragment, boolean z, List list, TransactionInfoModel transactionInfoModel) {
        this.paymentFragment = checkoutFragment;
        this.fromCart = z;
        this.itemsInCart = list;
        this.transactionInfoModel = transactionInfoModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CheckoutOrderStatus checkoutOrderStatus = (CheckoutOrderStatus) obj;
        int i2 = CheckoutFragment.DEFAULT_VALUE;
        CheckoutFragment checkoutFragment = this.paymentFragment;
        Objects.requireNonNull(checkoutFragment);
        if (checkoutOrderStatus == null) {
            checkoutFragment.viewModel.clearSslCommerzTransactionDataAfterBuyBook();
            return;
        }
        // The status line is logged and also kept in AppConstants.searchQuery as the latest status
        // message.
        Logger.d(AppConstants.searchQuery = new StringBuilder("transaction status from acme backend : ").append(checkoutOrderStatus.getStatus()).toString());
        if (this.fromCart) {
            // Only itemsInCart.get(0) is sent for removal. The list must hold at least one item
            // whose book id parses as an int; an empty list or a non-numeric id throws here.
            checkoutFragment.viewModel.processASingleCartItemInServer("remove", Integer.parseInt(((BookSummary) this.itemsInCart.get(0)).getBookId())).observe(this.paymentFragment.getViewLifecycleOwner(), new CheckoutObserver(this.paymentFragment, 5));
            if (!this.paymentFragment.isGift) {
                CheckoutFragment checkoutFragment2 = this.paymentFragment;
                checkoutFragment2.handleCartItemsFromServer(checkoutOrderStatus.getStatus(), checkoutOrderStatus.getPurchasedBooks());
            }
            AsyncTask.execute(new CartSyncTask(this.paymentFragment, this.itemsInCart, 0));
        } else {
            // -1 goes with the clear action, where no single book id applies.
            checkoutFragment.viewModel.processASingleCartItemInServer("clear", -1).observe(this.paymentFragment.getViewLifecycleOwner(), new CheckoutObserver(this.paymentFragment, 6));
            if (!this.paymentFragment.isGift) {
                CheckoutFragment checkoutFragment3 = this.paymentFragment;
                checkoutFragment3.handleCartItemsFromServer(checkoutOrderStatus.getStatus(), checkoutOrderStatus.getPurchasedBooks());
            }
            AsyncTask.execute(new CartTask(this.paymentFragment, 1));
        }
        // The server cart calls have only been started at this point. Their responses arrive later
        // through CheckoutObserver modes 5 and 6.
        if (!this.paymentFragment.isGift) {
            CheckoutFragment checkoutFragment4 = this.paymentFragment;
            checkoutFragment4.handleTransactionResult(checkoutOrderStatus.getStatus(), this.transactionInfoModel);
        }
        // Runs for gift and non-gift purchases alike, after any result handling above.
        this.paymentFragment.viewModel.clearSslCommerzTransactionDataAfterBuyBook();
        if (this.paymentFragment.isGift) {
            this.paymentFragment.openGiftSentFragment();
        }
    }
}
