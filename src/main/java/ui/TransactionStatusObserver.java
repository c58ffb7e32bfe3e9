/*
 * Reacts to the checkout order status that follows a payment transaction, working on the checkout
 * fragment reached through the listener's owner. A non-null status is logged, turned into per-item
 * purchase analytics from the current cart, and then drives server cart cleanup, local cart
 * deletion, the transaction result display, credit updating and, for gifts, the gift-sent screen.
 * The isCart flag picks between removing one book and clearing the whole cart. Cart analytics must
 * be built before cartItems is replaced with an empty list, since both branches do that.
 */
package ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.normeno.app.epub.model.api.CheckoutOrderInfo;
import com.normeno.app.epub.model.api.CheckoutOrderStatus;
import com.normeno.app.epub.ui.CheckoutFragment;
import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import bundle.BundleUtils;
import app.common.AppConstants;
import logging.Logger;
import app.dialog.BookUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class TransactionStatusObserver implements androidx.lifecycle.Observer {

    public TransactionStatusObserver(CheckoutFragment.CartManagerTask cartManagerTask, TransactionInfoModel transactionInfoModel, boolean isCart, Fragment fragment, CheckoutOrderInfo checkoutOrderInfo) {
        this.listener = cartManagerTask;
        this.transactionInfo = transactionInfoModel;
        this.isCart = isCart;
        this.fragment = fragment;
        this.orderInfo = checkoutOrderInfo;
    }

    public final CheckoutFragment.CartManagerTask listener;
    public final TransactionInfoModel transactionInfo;
    public final boolean isCart;
    public final Fragment fragment;
    public final CheckoutOrderInfo orderInfo;

    @Override
    public final void onChanged(Object obj) {
        CheckoutFragment.CartManagerTask cartManagerTask = this.listener;
        TransactionInfoModel transactionInfoModel = this.transactionInfo;
        boolean isCart = this.isCart;
        Fragment fragment = this.fragment;
        CheckoutOrderInfo checkoutOrderInfo = this.orderInfo;
        CheckoutOrderStatus checkoutOrderStatus = (CheckoutOrderStatus) obj;
        Objects.requireNonNull(cartManagerTask);
        // A null status only clears the stored transaction data; no analytics or cart changes
        // follow.
        if (checkoutOrderStatus == null) {
            cartManagerTask.owner.viewModel.clearSslCommerzTransactionDataAfterBuyBook();
            return;
        }
        // The log text is also stored in the shared static AppConstants.searchQuery.
        AppConstants.searchQuery = new StringBuilder("transaction status from pagely backend : ").append(checkoutOrderStatus.getStatus()).toString();
        Logger.d(AppConstants.searchQuery);
        // size is taken once and fixes the length of both item arrays.
        int size = cartManagerTask.owner.cartItems.size();
        Bundle[] bundleArr = new Bundle[size];
        double d = 0.0;
        for (int i = 0; i < cartManagerTask.owner.cartItems.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", cartManagerTask.owner.cartItems.get(i).getBookId());
            bundle.putString("item_name", cartManagerTask.owner.cartItems.get(i).getBookName());
            // Each item's price is its old price after discount as an integer; d sums them, so
            // items priced 100 and 150 give d = 250.
            double giveNewPriceAfterDiscountInIntegar = BookUtils.giveNewPriceAfterDiscountInIntegar(cartManagerTask.owner.cartItems.get(i).getOldPrice(), cartManagerTask.owner.cartItems.get(i).getDiscount());
            d += giveNewPriceAfterDiscountInIntegar;
            bundle.putDouble("price", giveNewPriceAfterDiscountInIntegar);
            bundleArr[i] = bundle;
        }
        if (cartManagerTask.owner.getContext() != null) {
            // The purchased-books property grows by the cart size and money spent by d, e.g. 2 and
            // 250.
            AnalyticsManager.getInstance(cartManagerTask.owner.getContext()).incrementUserProperties("- Purchased Books", cartManagerTask.owner.cartItems.size(), "- Money Spent", d);
            if (cartManagerTask.owner.getContext() != null) {
                AnalyticsManager.getInstance(cartManagerTask.owner.getContext()).sendEvent("action_purchased_books", EventJsonBuilder.getCartJSONObjectFromCartItems(cartManagerTask.owner.cartItems, d));
            }
        }
        Parcelable[] parcelables = new Parcelable[size];
        // The Bundle array is copied into a Parcelable array because putParcelableArray takes
        // Parcelable[].
        System.arraycopy(bundleArr, 0, parcelables, 0, size);
        Bundle purchaseParams = BundleUtils.bundleOf("currency", "BDT");
        purchaseParams.putString("coupon", cartManagerTask.owner.couponCode);
        // value comes from the transaction amount string rather than d; a non-numeric amount
        // throws NumberFormatException here.
        purchaseParams.putDouble("value", Double.parseDouble(transactionInfoModel.getAmount()));
        purchaseParams.putParcelableArray("items", parcelables);
        AnalyticsManager.getInstance(cartManagerTask.owner.getContext()).sendFirebaseAnalyticsEvent("purchase", purchaseParams);
        AnalyticsManager.getInstance(cartManagerTask.owner.getContext()).sendFaceBookAnalyticsEventForPurchase(d);
        if (isCart) {
            // The single-book path asks the server to remove singleBook's id; its result goes to
            // SslTransactionObserver kind 0.
            cartManagerTask.owner.viewModel.processASingleCartItemInServer("remove", Integer.parseInt(cartManagerTask.owner.singleBook.getBookId())).observe(fragment, new SslTransactionObserver(cartManagerTask, 0));
            // 4 is View.INVISIBLE, so the bottom bar keeps its space.
            cartManagerTask.owner.bottomBar.setVisibility(4);
            CheckoutFragment checkoutFragment = cartManagerTask.owner;
            // Gift orders skip the cart and result handling here and the bought-book callback
            // below, and end in openGiftSentFragment instead.
            if (!checkoutFragment.isGift) {
                checkoutFragment.handleCartItemsFromServer(checkoutOrderStatus.getStatus(), checkoutOrderStatus.getPurchasedBooks());
            }
            // Local cart rows are deleted on AsyncTask's executor with kind 0 for this path.
            AsyncTask.execute(new CartDeleteRunnable(cartManagerTask, 0));
            CheckoutFragment checkoutFragment2 = cartManagerTask.owner;
            if (!checkoutFragment2.isGift) {
                checkoutFragment2.handleTransactionResult(checkoutOrderStatus.getStatus(), transactionInfoModel);
            }
            // The cart is replaced with a new empty list and the adapter is pointed at it, so the
            // UI shows an empty cart.
            cartManagerTask.owner.cartItems = new ArrayList<>();
            CheckoutFragment checkoutFragment3 = cartManagerTask.owner;
            checkoutFragment3.adapter.setData(checkoutFragment3.cartItems);
            CheckoutFragment checkoutFragment4 = cartManagerTask.owner;
            if (!checkoutFragment4.isGift) {
                CheckoutFragment.BookBoughtListener bookBoughtListener = checkoutFragment4.bookBoughtListener;
                if (bookBoughtListener != null) {
                    bookBoughtListener.doTaskOnBookBoughtAfterBuyABook(Integer.parseInt(checkoutFragment4.singleBook.getBookId()));
                }
            }
            // Here the transaction data is cleared only when both orderInfo and mainActivity are
            // non-null, while updateCreditAfterOrder is called in every case.
            if (checkoutOrderInfo != null && cartManagerTask.owner.mainActivity != null) {
                cartManagerTask.owner.viewModel.clearSslCommerzTransactionDataAfterBuyBook();
            }
            CheckoutFragment checkoutFragment5 = cartManagerTask.owner;
            checkoutFragment5.updateCreditAfterOrder(checkoutFragment5.mainActivity, checkoutOrderInfo);
        } else {
            // The whole-cart path sends a clear request with -1 as the book id and observes it
            // with SslTransactionObserver kind 1.
            cartManagerTask.owner.viewModel.processASingleCartItemInServer("clear", -1).observe(fragment, new SslTransactionObserver(cartManagerTask, 1));
            cartManagerTask.owner.bottomBar.setVisibility(4);
            CheckoutFragment checkoutFragment6 = cartManagerTask.owner;
            if (!checkoutFragment6.isGift) {
                checkoutFragment6.handleCartItemsFromServer(checkoutOrderStatus.getStatus(), checkoutOrderStatus.getPurchasedBooks());
            }
            AsyncTask.execute(new CartDeleteRunnable(cartManagerTask, 1));
            CheckoutFragment checkoutFragment7 = cartManagerTask.owner;
            if (!checkoutFragment7.isGift) {
                checkoutFragment7.handleTransactionResult(checkoutOrderStatus.getStatus(), transactionInfoModel);
            }
            cartManagerTask.owner.cartItems = new ArrayList<>();
            CheckoutFragment checkoutFragment8 = cartManagerTask.owner;
            checkoutFragment8.adapter.setData(checkoutFragment8.cartItems);
            // This path always clears the transaction data, and updates credit only when orderInfo
            // and the host activity are both non-null.
            cartManagerTask.owner.viewModel.clearSslCommerzTransactionDataAfterBuyBook();
            if (checkoutOrderInfo != null) {
                CheckoutFragment checkoutFragment9 = cartManagerTask.owner;
                androidx.fragment.app.FragmentActivity hostActivity = checkoutFragment9.mainActivity;
                if (hostActivity != null) {
                    checkoutFragment9.updateCreditAfterOrder(hostActivity, checkoutOrderInfo);
                }
            }
        }
        CheckoutFragment checkoutFragment10 = cartManagerTask.owner;
        // For a gift, both branches end on the gift-sent screen.
        if (checkoutFragment10.isGift) {
            checkoutFragment10.openGiftSentFragment();
        }
    }
}
