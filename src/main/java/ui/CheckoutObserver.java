/*
 * Reacts to checkout LiveData for one CheckoutFragment, with the int given to the constructor
 * picking which handler runs in onChanged. Types 0 and 2 place a cart order and a single-book
 * order: each either completes the order when no payment is needed, warns when the net amount is
 * under 10, or starts the SSL payment flow. Types 1 and 4 and the default refresh the price
 * summary; 3 and 7 load the first and later cart pages and advance pageNumber. 5 and 6 handle
 * transaction result bodies. The handlers read and write the fragment's fields directly, so views
 * such as rootView and proceedButton must be set before values arrive.
 */
package ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.model.api.CheckoutOrderInfo;
import com.normeno.app.epub.model.api.EachBookDataFromApi;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.ui.CheckoutFragment;
import com.normeno.app.epub.util.AppUtils;

import app.dialog.DialogHelper;
import okhttp3.ResponseBody;
import app.model.BookSummary;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import normeno.boitoi.R;

// One observer class for several checkout LiveData streams; observerType selects the handler.
public final class CheckoutObserver implements Observer {
    /**
     * Branch selector for onChanged: 0 is the cart order, 1 and 4 the summary with retry, 2 the
     * single-book order, 3 the first cart page, 5 and 6 the transaction results, and 7 the next
     * cart page; any other value is the summary update after a change.
     */
    public final int observerType;
    /**
     * Every branch reads and changes this fragment's public fields; the observer keeps no state of
     * its own.
     */
    public final CheckoutFragment fragment;

    public CheckoutObserver(CheckoutFragment checkoutFragment, int i) {
        this.observerType = i;
        this.fragment = checkoutFragment;
    }

    /**
     * LiveData calls this on the main thread. Types 3 and 7 test the runtime type of obj, while
     * the other branches cast it directly to the type their stream carries.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0:
                CheckoutFragment checkoutFragment = this.fragment;
                CheckoutOrderInfo checkoutOrderInfo = (CheckoutOrderInfo) obj;
                int i = CheckoutFragment.DEFAULT_VALUE;
                Objects.requireNonNull(checkoutFragment);
                // A null order means creating it failed, so a toast is shown and the proceed
                // button label is restored for either a gift or a normal purchase.
                if (checkoutOrderInfo == null) {
                    ToastHelper.showCustomToastMessage(checkoutFragment.rootView.getContext(), checkoutFragment.rootView.getResources().getString(R.string.something_error_and_try_again), 0).show();
                    if (checkoutFragment.isGift) {
                        checkoutFragment.proceedButton.setText(checkoutFragment.proceedButton.getContext().getString(R.string.gift_now_caps));
                        return;
                    } else {
                        checkoutFragment.proceedButton.setText(checkoutFragment.getResources().getString(R.string.buy_now));
                        return;
                    }
                } else {
                    checkoutFragment.bookCount = checkoutOrderInfo.getBooksCount();
                    // When no payment is needed, the cart is cleared both on screen and through
                    // CartTask, followed by either a success dialog for a normal purchase or the
                    // gift-sent screen for a gift.
                    if (!checkoutOrderInfo.isPaymentNeeded()) {
                        checkoutFragment.updateCreditAfterOrder(checkoutFragment.mainActivity, checkoutOrderInfo);
                        ArrayList<EachBookDataFromApi> books = checkoutOrderInfo.getBooks();
                        // 4 is View.INVISIBLE, so the bar keeps its layout space while hidden.
                        checkoutFragment.bottomBar.setVisibility(4);
                        if (!checkoutFragment.isGift) {
                            // Gift orders skip handleCartItemsFromServer; normal orders pass code
                            // 1 along with the books the order returned.
                            checkoutFragment.handleCartItemsFromServer(1, books);
                        }
                        AsyncTask.execute(new CartTask(checkoutFragment, 2));
                        // A fresh empty list replaces cartItems, so the adapter shows no rows.
                        checkoutFragment.cartItems = new ArrayList();
                        checkoutFragment.adapter.setData(checkoutFragment.cartItems);
                        if (!checkoutFragment.isGift) {
                            checkoutFragment.showPaymentSuccessDialog(checkoutFragment.getResources().getString(R.string.payment_successful_message));
                        }
                        if (checkoutFragment.isGift) {
                            checkoutFragment.openGiftSentFragment();
                            return;
                        }
                        return;
                    } else if (checkoutOrderInfo.getNetAmount() < 10) {
                        if (checkoutFragment.isGift) {
                            checkoutFragment.proceedButton.setText(checkoutFragment.proceedButton.getContext().getString(R.string.gift_now_caps));
                        } else {
                            checkoutFragment.proceedButton.setText(checkoutFragment.getResources().getString(R.string.buy_now));
                        }
                        DialogHelper.showWarningDialogForPaymentForLessThan10BDT(checkoutFragment.mainActivity);
                        return;
                    } else {
                        // orderId is stored before the payment starts; the flag passed is false
                        // here and true in the single-book branch.
                        checkoutFragment.orderId = checkoutOrderInfo.getOrder();
                        checkoutFragment.startSslPayment(checkoutFragment.createSslInitialization(checkoutOrderInfo.getOrder(), checkoutOrderInfo.getNetAmount()), false, checkoutFragment.selfFragment, checkoutOrderInfo);
                        return;
                    }
                }
            case 1:
                CheckoutFragment checkoutFragment2 = this.fragment;
                CheckoutOrderInfo checkoutOrderInfo2 = (CheckoutOrderInfo) obj;
                int i2 = CheckoutFragment.DEFAULT_VALUE;
                // A null summary is retried by posting refreshRunnable again after 10000 ms,
                // creating the handler on the first failure.
                if (checkoutOrderInfo2 == null) {
                    if (checkoutFragment2.handler == null) {
                        checkoutFragment2.handler = new Handler();
                    }
                    checkoutFragment2.handler.postDelayed(checkoutFragment2.refreshRunnable, 10000);
                    return;
                }
                // The summary, the price row that depends on the credit used, and the discount row
                // are all refreshed from the same order info.
                checkoutFragment2.updateOrderSummary(checkoutOrderInfo2);
                checkoutFragment2.setPriceVisibility(checkoutOrderInfo2.getCreditUsed());
                checkoutFragment2.updateDiscountVisibility(checkoutOrderInfo2);
                return;
            case 2:
                CheckoutFragment checkoutFragment3 = this.fragment;
                CheckoutOrderInfo checkoutOrderInfo3 = (CheckoutOrderInfo) obj;
                if (checkoutOrderInfo3 == null) {
                    ToastHelper.showCustomToastMessage(checkoutFragment3.rootView.getContext(), checkoutFragment3.rootView.getResources().getString(R.string.something_error_and_try_again), 0).show();
                    if (checkoutFragment3.isGift) {
                        checkoutFragment3.proceedButton.setText(checkoutFragment3.proceedButton.getContext().getString(R.string.gift_now_caps));
                        return;
                    } else {
                        checkoutFragment3.proceedButton.setText(checkoutFragment3.getResources().getString(R.string.buy_now));
                        return;
                    }
                } else {
                    // The single-book flow always counts one book, whatever count the order
                    // reports.
                    checkoutFragment3.bookCount = 1;
                    if (!checkoutOrderInfo3.isPaymentNeeded()) {
                        checkoutFragment3.updateCreditAfterOrder(checkoutFragment3.mainActivity, checkoutOrderInfo3);
                        ArrayList<EachBookDataFromApi> books2 = checkoutOrderInfo3.getBooks();
                        checkoutFragment3.bottomBar.setVisibility(4);
                        if (!checkoutFragment3.isGift) {
                            checkoutFragment3.handleCartItemsFromServer(1, books2);
                        }
                        // Same clearing and sync as the cart branch, except that CartTask gets
                        // code 4 instead of 2.
                        AsyncTask.execute(new CartTask(checkoutFragment3, 4));
                        checkoutFragment3.cartItems = new ArrayList();
                        checkoutFragment3.adapter.setData(checkoutFragment3.cartItems);
                        if (!checkoutFragment3.isGift) {
                            checkoutFragment3.showPaymentSuccessDialog(checkoutFragment3.getResources().getString(R.string.payment_successful_message_for_single_book));
                            // When the listener is set, it receives the bought book id parsed from
                            // singleBook; getBookId must hold digits, or parseInt throws
                            // NumberFormatException.
                            CheckoutFragment.BookBoughtListener bookBoughtListener = checkoutFragment3.bookBoughtListener;
                            if (bookBoughtListener != null) {
                                bookBoughtListener.doTaskOnBookBoughtAfterBuyABook(Integer.parseInt(checkoutFragment3.singleBook.getBookId()));
                            }
                        }
                        if (checkoutFragment3.isGift) {
                            checkoutFragment3.openGiftSentFragment();
                            return;
                        }
                        return;
                    } else if (checkoutOrderInfo3.getNetAmount() < 10) {
                        if (checkoutFragment3.isGift) {
                            checkoutFragment3.proceedButton.setText(checkoutFragment3.proceedButton.getContext().getString(R.string.gift_now_caps));
                        } else {
                            checkoutFragment3.proceedButton.setText(checkoutFragment3.getResources().getString(R.string.buy_now));
                        }
                        DialogHelper.showWarningDialogForPaymentForLessThan10BDT(checkoutFragment3.mainActivity);
                        return;
                    } else {
                        checkoutFragment3.orderId = checkoutOrderInfo3.getOrder();
                        checkoutFragment3.startSslPayment(checkoutFragment3.createSslInitialization(checkoutOrderInfo3.getOrder(), checkoutOrderInfo3.getNetAmount()), true, checkoutFragment3.selfFragment, checkoutOrderInfo3);
                        return;
                    }
                }
            case 3:
                CheckoutFragment checkoutFragment4 = this.fragment;
                // The loading layout is hidden and the list shown before the result is examined,
                // so every outcome ends with the loader gone.
                checkoutFragment4.loadingLayout.setVisibility(View.GONE);
                checkoutFragment4.booksRecyclerView.setVisibility(View.VISIBLE);
                // A null result with no cart items shows the network retry layout, while a null
                // result with items already present keeps them on screen.
                if (obj == null) {
                    List<BookSummary> list = checkoutFragment4.cartItems;
                    if (list == null || list.size() == 0) {
                        AppUtils.showRetryLayoutForNetworkError(checkoutFragment4.errorLayout, checkoutFragment4.errorText, checkoutFragment4.errorMessageText);
                        return;
                    }
                    return;
                } else if (obj instanceof GenericApiError) {
                    AppUtils.showingProperMessageInApiError(obj, checkoutFragment4.errorLayout, checkoutFragment4.errorText, checkoutFragment4.errorMessageText, checkoutFragment4.mainActivity, false, true, false);
                    return;
                } else if (obj instanceof List) {
                    List list2 = (List) obj;
                    checkoutFragment4.pageNumber++;
                    checkoutFragment4.cartItems = list2;
                    checkoutFragment4.adapter.setData(checkoutFragment4.cartItems);
                    if (checkoutFragment4.cartItems.size() > 0) {
                        checkoutFragment4.bottomBar.setVisibility(View.VISIBLE);
                        checkoutFragment4.noBookLayout.setVisibility(View.GONE);
                    } else {
                        checkoutFragment4.noBookLayout.setVisibility(View.VISIBLE);
                        checkoutFragment4.bottomBar.setVisibility(4);
                    }
                    AsyncTask.execute(new CartTask(checkoutFragment4, 3));
                    return;
                } else {
                    return;
                }
            case 4:
                CheckoutFragment checkoutFragment5 = this.fragment;
                CheckoutOrderInfo checkoutOrderInfo4 = (CheckoutOrderInfo) obj;
                int i4 = CheckoutFragment.DEFAULT_VALUE;
                if (checkoutOrderInfo4 == null) {
                    if (checkoutFragment5.handler == null) {
                        checkoutFragment5.handler = new Handler();
                    }
                    checkoutFragment5.handler.postDelayed(checkoutFragment5.refreshRunnable, 10000);
                    return;
                }
                checkoutFragment5.updateOrderSummary(checkoutOrderInfo4);
                checkoutFragment5.setPriceVisibility(checkoutOrderInfo4.getCreditUsed());
                checkoutFragment5.updateDiscountVisibility(checkoutOrderInfo4);
                return;
            case 5:
                CheckoutFragment checkoutFragment6 = this.fragment;
                ResponseBody actionResult = (ResponseBody) obj;
                int i5 = CheckoutFragment.DEFAULT_VALUE;
                Objects.requireNonNull(checkoutFragment6);
                // Both ResponseBody streams clear the stored transaction data only when the result
                // is null; a non-null result leaves it untouched.
                if (actionResult == null) {
                    checkoutFragment6.viewModel.clearSslCommerzTransactionDataAfterBuyBook();
                    return;
                }
                return;
            case 6:
                CheckoutFragment checkoutFragment7 = this.fragment;
                ResponseBody actionResult2 = (ResponseBody) obj;
                int i6 = CheckoutFragment.DEFAULT_VALUE;
                Objects.requireNonNull(checkoutFragment7);
                if (actionResult2 == null) {
                    checkoutFragment7.viewModel.clearSslCommerzTransactionDataAfterBuyBook();
                    return;
                }
                return;
            case 7:
                CheckoutFragment checkoutFragment8 = this.fragment;
                int i7 = CheckoutFragment.DEFAULT_VALUE;
                Objects.requireNonNull(checkoutFragment8);
                // A failed next page keeps the loaded items, hides the pagination spinner and
                // shows a toast.
                if (obj == null || (obj instanceof GenericApiError)) {
                    checkoutFragment8.paginationProgressBar.setVisibility(View.GONE);
                    ToastHelper.showCustomToastMessage(checkoutFragment8.rootView.getContext(), checkoutFragment8.getResources().getString(R.string.cannot_load_more_cart_items), 0).show();
                    return;
                } else if (obj instanceof List) {
                    List list3 = (List) obj;
                    // The first empty page sets isLoading to true and hides the spinner; later
                    // empty pages, while isLoading is true, return without touching the spinner,
                    // and pageNumber does not advance on an empty page.
                    if (list3.size() == 0) {
                        if (!checkoutFragment8.isLoading) {
                            checkoutFragment8.isLoading = true;
                            checkoutFragment8.paginationProgressBar.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    // A non-empty page advances pageNumber and is appended to the adapter, after
                    // which CartSyncTask gets the same list with code 1.
                    checkoutFragment8.pageNumber++;
                    checkoutFragment8.adapter.insertBooksOnScrolled(list3);
                    checkoutFragment8.paginationProgressBar.setVisibility(View.GONE);
                    AsyncTask.execute(new CartSyncTask(checkoutFragment8, list3, 1));
                    return;
                } else {
                    return;
                }
            default:
                // After a cart change, a null summary is only logged; otherwise the summary rows
                // are refreshed and, when promoId is set, the adapter is reset with the new order
                // info.
                CheckoutFragment checkoutFragment9 = this.fragment;
                CheckoutOrderInfo checkoutOrderInfo5 = (CheckoutOrderInfo) obj;
                int i8 = CheckoutFragment.DEFAULT_VALUE;
                Objects.requireNonNull(checkoutFragment9);
                if (checkoutOrderInfo5 == null) {
                    Logger.e("Failed to update bottom price card in checkout");
                    return;
                }
                checkoutFragment9.updateOrderSummary(checkoutOrderInfo5);
                checkoutFragment9.setPriceVisibility(checkoutOrderInfo5.getCreditUsed());
                checkoutFragment9.updateDiscountVisibility(checkoutOrderInfo5);
                if (checkoutFragment9.promoId != null) {
                    checkoutFragment9.adapter.resetDataAfterAnyChange(checkoutOrderInfo5);
                    return;
                }
                return;
        }
    }
}
