/*
 * Implements the cart and purchase steps of a book detail screen as one Runnable keyed by a
 * selector. Steps 0 to 4 read or write the cart table or the purchase DAO. Steps 0, 1 and 4 then
 * post a follow-up instance of this class (5, 6 or 7) to the UI thread through the main activity,
 * step 2 posts a ProfileUpdateTask, and step 3 posts nothing. Steps 5 to 7 and the default update
 * views, send analytics events and show toasts. The two halves share state through the fragment's
 * cartItem field and the static AppConstants.searchQuery string.
 */
package ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.common.AppConstants;
import app.converter.ModelConverter;
import logging.Logger;
import app.model.BookIdRef;
import app.dialog.BookUtils;

import java.util.Arrays;

import normeno.boitoi.R;

public final class CartRunnable implements Runnable {
    // selects the cart or purchase step this runnable performs
    public final int classId;
    public final BookDetailFragment fragment;

    public CartRunnable(BookDetailFragment bookDetailFragment, int i2) {
        this.classId = i2;
        this.fragment = bookDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                BookDetailFragment bookDetailFragment = this.fragment;
                // Loads the stored cart row for this book. Step 5 treats a null cartItem as
                // meaning the book is not in the cart.
                bookDetailFragment.cartItem = bookDetailFragment.bookViewModel.getSingleCartItemFromDb(bookDetailFragment.bookDetails.getId());
                // cartItem must be assigned before step 5 is posted, since step 5 reads it on the
                // UI thread.
                bookDetailFragment.mainActivity.runOnUiThread(new CartRunnable(bookDetailFragment, 5));
                return;
            case 1:
                BookDetailFragment bookDetailFragment2 = this.fragment;
                // The id is passed as text here, while step 0 looks it up with the raw value from
                // getId.
                bookDetailFragment2.bookViewModel.deleteSingleBookFromCartTable(String.valueOf(bookDetailFragment2.bookDetails.getId()));
                // searchQuery serves as a shared status message; step 4 writes its success and
                // failure texts to the same field.
                AppConstants.searchQuery = "Removed from cart";
                bookDetailFragment2.mainActivity.runOnUiThread(new CartRunnable(bookDetailFragment2, 6));
                return;
            case 2:
                BookDetailFragment bookDetailFragment3 = this.fragment;
                BookIdRef bookId = bookDetailFragment3.purchaseDao.getBookId(bookDetailFragment3.bookDetails.getId());
                // The looked-up id record goes to ProfileUpdateTask mode 1, which runs on the UI
                // thread.
                bookDetailFragment3.mainActivity.runOnUiThread(new ProfileUpdateTask(bookDetailFragment3, bookId, 1));
                return;
            case 3:
                BookDetailFragment bookDetailFragment4 = this.fragment;
                // This step only deletes the stored id, so nothing on screen is refreshed by it.
                bookDetailFragment4.purchaseDao.deleteBookId(bookDetailFragment4.bookDetails.getId());
                return;
            case 4:
                BookDetailFragment bookDetailFragment5 = this.fragment;
                bookDetailFragment5.cartItem = ModelConverter.convertApiDetailBookModelToCartBookModel(bookDetailFragment5.bookDetails);
                // A save result of -1 counts as failure: the status text is set, a toast may be
                // shown, the error is logged and step 7 is not posted. cartItem keeps the
                // converted model in both outcomes.
                if (bookDetailFragment5.bookViewModel.saveCartItemInDb(bookDetailFragment5.cartItem) == -1) {
                    AppConstants.searchQuery = "Failed to add item in cart";
                    View view = bookDetailFragment5.rootView;
                    // The view, context and isAdded checks skip the toast when the fragment has
                    // lost its view or host before this work finished.
                    if (view != null && view.getContext() != null && bookDetailFragment5.isAdded()) {
                        ToastHelper.showCustomToastMessage(bookDetailFragment5.rootView.getContext(), bookDetailFragment5.getResources().getString(R.string.failed_to_add_to_cart), 0).show();
                    }
                    Logger.e(AppConstants.searchQuery);
                    return;
                }
                AppConstants.searchQuery = "Added to cart";
                bookDetailFragment5.mainActivity.runOnUiThread(new CartRunnable(bookDetailFragment5, 7));
                return;
            case 5:
                BookDetailFragment bookDetailFragment6 = this.fragment;
                int i2 = BookDetailFragment.DEFAULT_STATE;
                // A detached fragment has no context, so the step returns before touching any
                // view.
                if (bookDetailFragment6.getContext() == null) {
                    return;
                }
                // A present cart row shows the tick sign and an absent one shows the plus sign.
                // For book type 6 the add-to-cart action label is switched as well, while other
                // types only change the sign.
                if (bookDetailFragment6.cartItem != null) {
                    bookDetailFragment6.addToCartText.setText(bookDetailFragment6.getContext().getString(R.string.tick_sign));
                    if (bookDetailFragment6.bookDetails.getType() == 6) {
                        ((TextView) bookDetailFragment6.actionsController.getViewAddToCart().findViewById(R.id.tvAddToCart)).setText(R.string.removed_from_cart);
                        return;
                    }
                    return;
                }
                bookDetailFragment6.addToCartText.setText(bookDetailFragment6.getContext().getString(R.string.plus_sign));
                if (bookDetailFragment6.bookDetails.getType() == 6) {
                    ((TextView) bookDetailFragment6.actionsController.getViewAddToCart().findViewById(R.id.tvAddToCart)).setText(R.string.add_to_cart);
                    return;
                }
                return;
            case 6:
                BookDetailFragment bookDetailFragment7 = this.fragment;
                View view2 = bookDetailFragment7.rootView;
                if (view2 == null || view2.getContext() == null || !bookDetailFragment7.isAdded()) {
                    return;
                }
                ToastHelper.showCustomToastMessage(bookDetailFragment7.rootView.getContext(), bookDetailFragment7.getResources().getString(R.string.removed_from_cart), 0).show();
                return;
            case 7:
                BookDetailFragment bookDetailFragment8 = this.fragment;
                int i3 = BookDetailFragment.DEFAULT_STATE;
                // The first analytics event needs a context and an attached fragment. The events
                // below depend only on cartItem being non-null.
                if (bookDetailFragment8.getContext() != null && bookDetailFragment8.isAdded()) {
                    AnalyticsManager.getInstance(bookDetailFragment8.getContext()).sendEvent("action_add_to_cart", EventJsonBuilder.getBookInformationJSONObjectFromBookDetailsFromServer(bookDetailFragment8.bookDetails, null, null));
                }
                if (bookDetailFragment8.cartItem != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", bookDetailFragment8.cartItem.getBookId());
                    bundle.putString("item_name", bookDetailFragment8.cartItem.getBookName());
                    bundle.putStringArray("item_category", bookDetailFragment8.bookTags);
                    // The discounted price is computed twice from the same old price and discount,
                    // once for the item bundle and once for the event value, so both carry the
                    // same number.
                    bundle.putDouble("price", BookUtils.giveNewPriceAfterDiscountInIntegar(bookDetailFragment8.cartItem.getOldPrice(), bookDetailFragment8.cartItem.getDiscount()));
                    Bundle bundle2 = new Bundle();
                    double giveNewPriceAfterDiscountInIntegar = BookUtils.giveNewPriceAfterDiscountInIntegar(bookDetailFragment8.cartItem.getOldPrice(), bookDetailFragment8.cartItem.getDiscount());
                    bundle2.putString("currency", "BDT");
                    bundle2.putDouble("value", giveNewPriceAfterDiscountInIntegar);
                    bundle2.putParcelableArray("items", new Parcelable[]{bundle});
                    AnalyticsManager.getInstance(bookDetailFragment8.getContext()).sendFirebaseAnalyticsEvent("add_to_cart", bundle2);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("fb_currency", "BDT");
                    // The second analytics event receives the item as the text form of the
                    // one-element array rather than as a nested bundle.
                    bundle3.putString("fb_content", Arrays.toString(new Parcelable[]{bundle}));
                    bundle3.putString("fb_content_type", "BOOK_ADDED_IN_CART");
                    AnalyticsManager.getInstance(bookDetailFragment8.getContext()).sendFaceBookAnalyticsEvent("fb_mobile_add_to_cart", giveNewPriceAfterDiscountInIntegar, bundle3);
                    View view3 = bookDetailFragment8.rootView;
                    // The success toast comes last and is shown only if the view and host remain;
                    // the analytics events have already been sent either way.
                    if (view3 == null || view3.getContext() == null || !bookDetailFragment8.isAdded()) {
                        return;
                    }
                    ToastHelper.showCustomToastMessage(bookDetailFragment8.rootView.getContext(), bookDetailFragment8.getResources().getString(R.string.added_to_cart), 0).show();
                    return;
                }
                return;
            default:
                BookDetailFragment bookDetailFragment9 = this.fragment;
                View view4 = bookDetailFragment9.rootView;
                if (view4 == null || view4.getContext() == null || !bookDetailFragment9.isAdded()) {
                    return;
                }
                // Uses the activity's application context and resources rather than the fragment's
                // view context, after the same view checks.
                ToastHelper.showCustomToastMessage(bookDetailFragment9.mainActivity.getApplicationContext(), bookDetailFragment9.mainActivity.getResources().getString(R.string.something_wrong_try_again_later), 0).show();
                return;
        }
    }
}
