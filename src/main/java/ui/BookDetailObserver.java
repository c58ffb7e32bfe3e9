/*
 * Handles results for a book details screen with one observer class that covers six result kinds,
 * chosen by the integer passed at construction. Each kind casts the emitted value to the type it
 * expects, treats null as a failure, and writes the outcome into fields and views of the shared
 * BookDetailFragment. The kinds cover wishlist and cart action results, the full book details
 * load, the similar books list and a billing product id. The details kind fills the fragment's
 * bookDetails and bookTags, which the cart removal and product id kinds later read, so those kinds
 * need the details loaded first. Background follow-up work goes to CartRunnable instances on
 * AsyncTask's executor.
 */
package ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bookdetails.BookDetailsHolder;
import app.bookdetails.BookDetailsViewHolder2;
import app.bookdetails.SimilarBooksSectionHolder;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.util.AnimationUtil;
import com.normeno.app.epub.util.AppUtils;

import app.dialog.BookUtils;
import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.session.UserSessionManager;
import app.common.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import app.normeno.callback.GpayProductDetailsListener;
import normeno.boitoi.R;
import logging.Logger;
/**
 * Implements the raw androidx.lifecycle.Observer type, so onChanged receives Object and each
 * branch casts it itself; only kind 3 checks the type with instanceof before casting.
 */
public final class BookDetailObserver implements androidx.lifecycle.Observer {
    /**
     * Picks the branch in onChanged: 0, 1 and 2 take a ResponseBody, 3 takes the details result, 4
     * takes a List, and any other value takes a String product id.
     */
    public final int kind;
    /**
     * Every branch reads and writes this fragment's fields directly; the observer keeps no state
     * of its own.
     */
    public final BookDetailFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                BookDetailFragment bookDetailFragment = this.fragment;
                int wishlistDefaultState = BookDetailFragment.DEFAULT_STATE;
                ResponseBody actionResult = (ResponseBody) obj;
                // A null body means the wishlist request failed, so the heart button is set back
                // to the filled symbol in the button colour and shaken.
                if (actionResult == null) {
                    AppConstants.searchQuery = bookDetailFragment.getResources().getString(R.string.failed_to_remove_from_wishlist);
                    View view = bookDetailFragment.rootView;
                    // The toast is shown only when rootView exists, has a context and the fragment
                    // is attached; otherwise the message is dropped.
                    if (view != null && view.getContext() != null && bookDetailFragment.isAdded()) {
                        ToastHelper.showCustomToastMessage(bookDetailFragment.rootView.getContext(), AppConstants.searchQuery, 0).show();
                    }
                    bookDetailFragment.loveButton.setText(bookDetailFragment.getResources().getString(R.string.text_symbol_love_fill));
                    bookDetailFragment.loveButton.setTextColor(bookDetailFragment.getResources().getColor(R.color.app_button_background_color));
                    AnimationUtil.showShakeAnimation(bookDetailFragment.loveButton, AnimationUtil.AnimateFrom.START, 0.2f, 1500.0f, 15);
                    return;
                }
                // On success the heart gets a short scale pulse and the removal message, and then
                // CartRunnable kind 3 runs off the main thread.
                AnimationUtil.showScaleXYAnimation(bookDetailFragment.loveButton, 1.5f, 1.0f, 0.35f, 200.0f, 100L);
                AppConstants.searchQuery = bookDetailFragment.getResources().getString(R.string.remove_from_wishlist);
                View view2 = bookDetailFragment.rootView;
                if (view2 != null && view2.getContext() != null && bookDetailFragment.isAdded()) {
                    ToastHelper.showCustomToastMessage(bookDetailFragment.rootView.getContext(), AppConstants.searchQuery, 0).show();
                }
                AsyncTask.execute(new CartRunnable(bookDetailFragment, 3));
                return;
            case 1:
                BookDetailFragment bookDetailFragment2 = this.fragment;
                int addToCartDefaultState = BookDetailFragment.DEFAULT_STATE;
                ResponseBody actionResult2 = (ResponseBody) obj;
                // On failure the cart label goes back to the plus sign, and for type 6 books the
                // tvAddToCart text inside the actions view goes back to the add-to-cart string.
                // The label reset needs a context, and the toast also needs the fragment to be
                // attached.
                if (actionResult2 == null) {
                    if (bookDetailFragment2.getContext() != null) {
                        bookDetailFragment2.addToCartText.setText(bookDetailFragment2.getContext().getString(R.string.plus_sign));
                        if (bookDetailFragment2.bookDetails.getType() == 6) {
                            TextView textView = (TextView) bookDetailFragment2.actionsController.getViewAddToCart().findViewById(R.id.tvAddToCart);
                            textView.setText(R.string.add_to_cart);
                        }
                    }
                    View view3 = bookDetailFragment2.rootView;
                    if (view3 != null && view3.getContext() != null && bookDetailFragment2.isAdded()) {
                        ToastHelper.showCustomToastMessage(bookDetailFragment2.rootView.getContext(), bookDetailFragment2.getResources().getString(R.string.failed_to_add_to_cart), 0).show();
                        return;
                    }
                    return;
                }
                // On success the follow-up runs as CartRunnable kind 4; an exception thrown while
                // submitting it is logged and stored in AppConstants.searchQuery instead of
                // reaching the caller.
                try {
                    AsyncTask.execute(new CartRunnable(bookDetailFragment2, 4));
                    return;
                } catch (Exception e) {
                    AppConstants.searchQuery = "AppLog: parsing error when converting int bookId to String bookId";
                    Logger.e(e, "AppLog: parsing error when converting int bookId to String bookId");
                    return;
                }
            case 2:
                BookDetailFragment bookDetailFragment3 = this.fragment;
                int removeFromCartDefaultState = BookDetailFragment.DEFAULT_STATE;
                ResponseBody actionResult3 = (ResponseBody) obj;
                // This mirrors the add failure: the label is set back to the tick sign, and for
                // type 6 books the text goes back to the remove-from-cart string.
                if (actionResult3 == null) {
                    if (bookDetailFragment3.getContext() != null) {
                        bookDetailFragment3.addToCartText.setText(bookDetailFragment3.getContext().getString(R.string.tick_sign));
                        if (bookDetailFragment3.bookDetails.getType() == 6) {
                            TextView textView2 = (TextView) bookDetailFragment3.actionsController.getViewAddToCart().findViewById(R.id.tvAddToCart);
                            textView2.setText(R.string.remove_from_cart);
                        }
                    }
                    View view4 = bookDetailFragment3.rootView;
                    if (view4 != null && view4.getContext() != null && bookDetailFragment3.isAdded()) {
                        ToastHelper.showCustomToastMessage(bookDetailFragment3.rootView.getContext(), bookDetailFragment3.getResources().getString(R.string.failed_to_remove_from_cart), 0).show();
                        return;
                    }
                    return;
                }
                // Clearing cartItem marks the book as no longer in the cart before the analytics
                // go out and CartRunnable kind 1 runs.
                bookDetailFragment3.cartItem = null;
                AnalyticsManager.getInstance(bookDetailFragment3.getContext()).sendEvent("action_remove_from_cart", EventJsonBuilder.getBookInformationJSONObjectFromBookDetailsFromServer(bookDetailFragment3.bookDetails, null, null));
                // The item bundle is nested as the only element of "items". Its price and the
                // event value are both the discounted price from
                // giveNewPriceAfterDiscountInIntegar, computed from the string forms of price and
                // discount.
                Bundle bundle = new Bundle();
                bundle.putString("item_id", String.valueOf(bookDetailFragment3.bookDetails.getId()));
                bundle.putString("item_name", bookDetailFragment3.bookDetails.getTitle());
                bundle.putStringArray("item_category", bookDetailFragment3.bookTags);
                bundle.putDouble("price", BookUtils.giveNewPriceAfterDiscountInIntegar(String.valueOf(bookDetailFragment3.bookDetails.getPrice()), String.valueOf(bookDetailFragment3.bookDetails.getDiscount())));
                Bundle bundle2 = new Bundle();
                bundle2.putString("currency", "BDT");
                bundle2.putDouble("value", BookUtils.giveNewPriceAfterDiscountInIntegar(String.valueOf(bookDetailFragment3.bookDetails.getPrice()), String.valueOf(bookDetailFragment3.bookDetails.getDiscount())));
                bundle2.putParcelableArray("items", new Parcelable[]{bundle});
                AnalyticsManager.getInstance(bookDetailFragment3.getContext()).sendFirebaseAnalyticsEvent("remove_from_cart", bundle2);
                try {
                    AsyncTask.execute(new CartRunnable(bookDetailFragment3, 1));
                    return;
                } catch (Exception e) {
                    AppConstants.searchQuery = "AppLog: parsing error when converting int bookId to String bookId";
                    Logger.e(e, "AppLog: parsing error when converting int bookId to String bookId");
                    return;
                }
            case 3:
                BookDetailFragment bookDetailFragment4 = this.fragment;
                int detailsDefaultState = BookDetailFragment.DEFAULT_STATE;
                // Null means a network failure and shows the retry layout, and a GenericApiError
                // shows its own message. Any other type falls through to the last else and is
                // ignored.
                if (obj == null) {
                    bookDetailFragment4.hideLoadingStatusBar();
                    AppUtils.showRetryLayoutForNetworkError(bookDetailFragment4.responseFailedFrame, bookDetailFragment4.errorText, bookDetailFragment4.errorMessageText);
                    return;
                } else if (obj instanceof GenericApiError) {
                    bookDetailFragment4.hideLoadingStatusBar();
                    AppUtils.showingProperMessageInApiError(obj, bookDetailFragment4.responseFailedFrame, bookDetailFragment4.errorText, bookDetailFragment4.errorMessageText, bookDetailFragment4.mainActivity, true, false, false);
                    return;
                } else if (obj instanceof BookDetailsFromServer) {
                    BookDetailsFromServer bookDetailsFromServer = (BookDetailsFromServer) obj;
                    bookDetailFragment4.bookDetails = bookDetailsFromServer;
                    // bookTags holds the category names in category order; it is reused as
                    // item_category here and in the cart removal branch.
                    bookDetailFragment4.bookTags = new String[bookDetailsFromServer.getCategories().size()];
                    for (int i = 0; i < bookDetailFragment4.bookDetails.getCategories().size(); i++) {
                        bookDetailFragment4.bookTags[i] = bookDetailFragment4.bookDetails.getCategories().get(i).getName();
                    }
                    // Copies each category's bestseller position from the first standing with the
                    // same category id. For example, with categories 4 and 9 and one standing
                    // {categoryId 9, position 2}, only category 9 gets position 2 and category 4
                    // keeps its value.
                    if (!bookDetailFragment4.bookDetails.getBookStandings().isEmpty() && !bookDetailFragment4.bookDetails.getCategories().isEmpty()) {
                        for (int i = 0; i < bookDetailFragment4.bookDetails.getCategories().size(); i++) {
                            for (int j = 0; j < bookDetailFragment4.bookDetails.getBookStandings().size(); j++) {
                                if (bookDetailFragment4.bookDetails.getCategories().get(i).getId() == bookDetailFragment4.bookDetails.getBookStandings().get(j).getCategoryId()) {
                                    bookDetailFragment4.bookDetails.getCategories().get(i).setBestSellerPosition(bookDetailFragment4.bookDetails.getBookStandings().get(j).getPosition());
                                    break;
                                }
                            }
                        }
                    }
                    if (bookDetailFragment4.getContext() != null) {
                        AnalyticsManager.getInstance(bookDetailFragment4.getContext()).sendEvent("book_details_view_screen", EventJsonBuilder.getBookInformationJSONObjectFromBookDetailsFromServer(bookDetailFragment4.bookDetails, null, bookDetailFragment4.source));
                    }
                    // bundle3 describes the item once and is reused twice: it is nested in the
                    // view_item bundle, and it is turned into text by Arrays.toString for the
                    // Facebook content field. The same discounted price is also passed as the
                    // Facebook event value.
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("item_id", String.valueOf(bookDetailFragment4.bookDetails.getId()));
                    bundle3.putString("item_name", bookDetailFragment4.bookDetails.getTitle());
                    bundle3.putStringArray("item_category", bookDetailFragment4.bookTags);
                    double giveNewPriceAfterDiscountInIntegar = BookUtils.giveNewPriceAfterDiscountInIntegar(String.valueOf(bookDetailFragment4.bookDetails.getPrice()), String.valueOf(bookDetailFragment4.bookDetails.getDiscount()));
                    bundle3.putDouble("price", giveNewPriceAfterDiscountInIntegar);
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("currency", "BDT");
                    bundle4.putDouble("value", BookUtils.giveNewPriceAfterDiscountInIntegar(String.valueOf(bookDetailFragment4.bookDetails.getPrice()), String.valueOf(bookDetailFragment4.bookDetails.getDiscount())));
                    bundle4.putParcelableArray("items", new Parcelable[]{bundle3});
                    // The Firebase and Facebook events go out only while the fragment has a
                    // context and is attached; the custom event above needs only the context.
                    if (bookDetailFragment4.getContext() != null && bookDetailFragment4.isAdded()) {
                        AnalyticsManager.getInstance(bookDetailFragment4.getContext()).sendFirebaseAnalyticsEvent("view_item", bundle4);
                    }
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("fb_currency", "BDT");
                    bundle5.putString("fb_content", Arrays.toString(new Parcelable[]{bundle3}));
                    bundle5.putString("fb_content_type", "BOOK_DETAIL_VIEW");
                    if (bookDetailFragment4.getContext() != null && bookDetailFragment4.isAdded()) {
                        AnalyticsManager.Companion.getInstance(bookDetailFragment4.getContext()).sendFaceBookAnalyticsEvent("fb_mobile_content_view", giveNewPriceAfterDiscountInIntegar, bundle5);
                    }
                    if (bookDetailFragment4.bookDetails.getTitle() != null) {
                        bookDetailFragment4.topBarTitleText.setText(bookDetailFragment4.bookDetails.getTitle());
                    }
                    bookDetailFragment4.loveButton.setVisibility(View.VISIBLE);
                    bookDetailFragment4.modifyShareButton();
                    // The database is opened once per fragment from the application context and
                    // kept. The DAO is fetched from it on every details load, before CartRunnable
                    // kind 2 is queued.
                    if (bookDetailFragment4.ridmeDatabase == null) {
                        bookDetailFragment4.ridmeDatabase = RidmeDatabase.getDatabase(bookDetailFragment4.mainActivity.getApplicationContext());
                    }
                    bookDetailFragment4.purchaseDao = bookDetailFragment4.ridmeDatabase.bookLikeReactDao();
                    AsyncTask.execute(new CartRunnable(bookDetailFragment4, 2));
                    if (bookDetailFragment4.bookDetails != null) {
                        AppPreferences appPreferences = new AppPreferences(bookDetailFragment4.requireContext());
                        // Each section controller is handed the same bookDetails object and is
                        // then told to build its views.
                        bookDetailFragment4.downloadController.setBookDetailsFromServer(bookDetailFragment4.bookDetails);
                        bookDetailFragment4.downloadController.setUpDataOnShopGuiComingFromServer();
                        bookDetailFragment4.moreInfoController.setBookDetailsFromServer(bookDetailFragment4.bookDetails);
                        bookDetailFragment4.moreInfoController.setUpDataOnMoreInfoGuiComingFromServer();
                        bookDetailFragment4.ratingController.setBookDetailsFromServer(bookDetailFragment4.bookDetails);
                        bookDetailFragment4.ratingController.setUpDataComingFromAPiInRatingGui();
                        bookDetailFragment4.chapterController.setBookDetailsFromServer(bookDetailFragment4.bookDetails);
                        bookDetailFragment4.chapterController.setupData();
                        // The bundle books section is built only for type 6 books with at least
                        // one bundled book; a null or empty list hides it.
                        if (bookDetailFragment4.bookDetails.getType() == 6 && bookDetailFragment4.bookDetails.getBundleBooks() != null && bookDetailFragment4.bookDetails.getBundleBooks().size() > 0) {
                            bookDetailFragment4.bundleBooksController.setBookDetailsFromServer(bookDetailFragment4.bookDetails);
                            bookDetailFragment4.bundleBooksController.setupData();
                        } else {
                            bookDetailFragment4.bundleBooksController.hideRootView();
                        }
                        bookDetailFragment4.actionsController.setBookDetailsFromServer(bookDetailFragment4.bookDetails);
                        bookDetailFragment4.actionsController.initView();
                        bookDetailFragment4.reviewsController.setBookDetailsFromServer(bookDetailFragment4.bookDetails);
                        bookDetailFragment4.reviewsController.initView();
                        // The author section is shown only when there is exactly one author; with
                        // none or several, the author layout and its divider are hidden.
                        if (bookDetailFragment4.bookDetails.getAuthors().size() == 1) {
                            bookDetailFragment4.authorController.setAuthorData(bookDetailFragment4.bookDetails.getAuthors().get(0), bookDetailFragment4.bookDetails.getAuthorFollowersCount(), bookDetailFragment4.bookDetails.isFollowingAuthor());
                            bookDetailFragment4.authorController.initView();
                        } else {
                            bookDetailFragment4.authorLayout.setVisibility(View.GONE);
                            bookDetailFragment4.dividerBelowMoreInfo.setVisibility(View.GONE);
                        }
                        // The rating layout needs a logged-in user and a book that is either free
                        // or already bought.
                        if (UserSessionManager.getInstance().isLoggedIn() && (!bookDetailFragment4.bookDetails.isPaid() || bookDetailFragment4.bookDetails.isBought())) {
                            bookDetailFragment4.ratingLayout.setVisibility(View.VISIBLE);
                        } else {
                            bookDetailFragment4.ratingLayout.setVisibility(View.GONE);
                        }
                        // There are three purchase states. If paid and not bought, preview and buy
                        // are shown and CartRunnable kind 0 is queued; add to cart is hidden for
                        // type 6 and otherwise follows the local payment setting. If paid and
                        // bought, isPaymentRequired is set, the cart label is hidden and the cart
                        // icon becomes the gift icon. If free, both layouts are hidden.
                        if (bookDetailFragment4.bookDetails.isPaid() && !bookDetailFragment4.bookDetails.isBought()) {
                            bookDetailFragment4.previewAndBuyLayout.setVisibility(View.VISIBLE);
                            if (bookDetailFragment4.bookDetails.getType() == 6) {
                                bookDetailFragment4.addToCartLayout.setVisibility(View.GONE);
                            } else {
                                bookDetailFragment4.addToCartLayout.setVisibility(appPreferences.isLocalPaymentEnabled() ? View.VISIBLE : View.GONE);
                            }
                            AsyncTask.execute(new CartRunnable(bookDetailFragment4, 0));
                        } else if (bookDetailFragment4.bookDetails.isPaid() && bookDetailFragment4.bookDetails.isBought()) {
                            bookDetailFragment4.isPaymentRequired = true;
                            bookDetailFragment4.addToCartText.setVisibility(View.GONE);
                            TextView textView3 = bookDetailFragment4.cartIconImage;
                            textView3.setText(textView3.getContext().getString(R.string.icon_gift));
                            bookDetailFragment4.previewAndBuyLayout.setVisibility(View.GONE);
                        } else {
                            bookDetailFragment4.previewAndBuyLayout.setVisibility(View.GONE);
                            bookDetailFragment4.addToCartLayout.setVisibility(View.GONE);
                        }
                        // The cart icon and the cart count follow the local payment setting in
                        // every purchase state.
                        bookDetailFragment4.cartIconText.setVisibility(appPreferences.isLocalPaymentEnabled() ? View.VISIBLE : View.GONE);
                        bookDetailFragment4.cartCountText.setVisibility(appPreferences.isLocalPaymentEnabled() ? View.VISIBLE : View.GONE);
                        bookDetailFragment4.showFullLayout();
                        bookDetailFragment4.hideLoadingStatusBar();
                    }
                    bookDetailFragment4.ratingController.setBookId(bookDetailFragment4.bookDetails.getId());
                    // Run the action that was pending until the details were loaded, then clear it.
                    BookDetailsViewHolder2 bookDetailsViewHolder2 = bookDetailFragment4.actionsController;
                    if (bookDetailsViewHolder2 != null) {
                        // -1 means nothing is pending. States 1, 2 and 7 replay a click on
                        // download, open stream or play now, but only while the download and
                        // stream view is visible. State 5 replays a preview click only for an
                        // unbought book that has a preview. Any other value is just cleared.
                        int pendingState = bookDetailFragment4.pendingStateAfterLogin;
                        if (pendingState != -1) {
                            if (pendingState == 1) {
                                if (bookDetailsViewHolder2.getDownloadStreamView().getVisibility() == View.VISIBLE) {
                                    bookDetailsViewHolder2.onClick(bookDetailsViewHolder2.getViewDownloadBook());
                                }
                            } else if (pendingState == 2) {
                                if (bookDetailsViewHolder2.getDownloadStreamView().getVisibility() == View.VISIBLE) {
                                    bookDetailsViewHolder2.onClick(bookDetailsViewHolder2.getViewOpenStreamBook());
                                }
                            } else if (pendingState == 7) {
                                if (bookDetailsViewHolder2.getDownloadStreamView().getVisibility() == View.VISIBLE) {
                                    bookDetailsViewHolder2.onClick(bookDetailsViewHolder2.getViewPlayNow());
                                }
                            } else if (pendingState == 5 && !bookDetailFragment4.bookDetails.isBought() && bookDetailFragment4.bookDetails.isHasPreview()) {
                                bookDetailsViewHolder2.onClick(bookDetailsViewHolder2.getViewPreview());
                            }
                            // Setting the state back to -1 keeps the action from being replayed on
                            // a later emission, such as a second details load.
                            bookDetailFragment4.pendingStateAfterLogin = -1;
                            return;
                        }
                    }
                    // A pending state reaches this block only when actionsController is null;
                    // state 3 then replays a click on the buy now layout through the fragment's
                    // own onClick.
                    int pendingState = bookDetailFragment4.pendingStateAfterLogin;
                    if (pendingState != -1) {
                        if (pendingState == 3) {
                            bookDetailFragment4.onClick(bookDetailFragment4.buyNowLayout);
                        }
                        bookDetailFragment4.pendingStateAfterLogin = -1;
                        return;
                    }
                    BookDetailsHolder bookDetailsHolder = bookDetailFragment4.moreInfoController;
                    // The more info controller keeps its own pending state, and this branch only
                    // resets it to -1.
                    if (bookDetailsHolder == null || bookDetailsHolder.getPendingStateAfterLoginSuccess() == -1) {
                        return;
                    }
                    bookDetailFragment4.moreInfoController.setPendingStateAfterLoginSuccess(-1);
                    return;
                } else {
                    return;
                }
            case 4:
                BookDetailFragment bookDetailFragment5 = this.fragment;
                int similarBooksDefaultState = BookDetailFragment.DEFAULT_STATE;
                List list = (List) obj;
                // A null list counts as a load failure and collapses the section: suggestions and
                // divider are hidden and the more info layout gets 30 pixels of bottom padding,
                // the same as for an empty list.
                if (list == null) {
                    AppConstants.searchQuery = "AppLog:  failed to load some similar books in book detail fragment";
                    Logger.e("AppLog:  failed to load some similar books in book detail fragment");
                    bookDetailFragment5.suggestionLayout.setVisibility(View.GONE);
                    bookDetailFragment5.dividerBelowMoreInfo.setVisibility(View.GONE);
                    bookDetailFragment5.moreInfoLayout.setPadding(0, 0, 0, 30);
                    return;
                }
                // The holder is built over suggestionLayout with the list and is not stored; the
                // section is then shown only when the list has at least one book.
                new SimilarBooksSectionHolder(bookDetailFragment5.suggestionLayout, list);
                RecyclerView recyclerView = (RecyclerView) bookDetailFragment5.suggestionLayout.findViewById(R.id.rvHorizontalItems);
                if (list.size() == 0) {
                    bookDetailFragment5.dividerBelowMoreInfo.setVisibility(View.GONE);
                    bookDetailFragment5.suggestionLayout.setVisibility(View.GONE);
                    bookDetailFragment5.moreInfoLayout.setPadding(0, 0, 0, 30);
                    return;
                }
                bookDetailFragment5.dividerBelowMoreInfo.setVisibility(View.VISIBLE);
                bookDetailFragment5.suggestionLayout.setVisibility(View.VISIBLE);
                return;
            default:
                BookDetailFragment bookDetailFragment6 = this.fragment;
                // Any kind other than 0 to 4 expects the billing product id as a String; null runs
                // CartRunnable kind 8 on the main thread through runOnUiThread.
                String str = (String) obj;
                if (str == null) {
                    bookDetailFragment6.mainActivity.runOnUiThread(new CartRunnable(bookDetailFragment6, 8));
                    return;
                }
                // pendingTitle holds the product id used in the query below. The same analytics
                // bundle is sent twice, once when the id arrives and once as the query starts, and
                // it reads bookDetails, so the details must already be loaded.
                bookDetailFragment6.pendingTitle = str;
                Bundle bundle6 = new Bundle();
                bundle6.putString("book_id", String.valueOf(bookDetailFragment6.bookDetails.getId()));
                bundle6.putString("product_id", bookDetailFragment6.pendingTitle);
                bundle6.putString("user_id", String.valueOf(UserSessionManager.getInstance().getUserID()));
                bundle6.putString("time", String.valueOf(System.currentTimeMillis()));
                AnalyticsManager.Companion factory = AnalyticsManager.Companion;
                factory.getInstance(bookDetailFragment6.getContext()).sendFirebaseAnalyticsEvent("gpay_product_id_from_firebase_success", bundle6);
                Logger.e("gPayProductId: %s", bookDetailFragment6.pendingTitle);
                ArrayList arrayList = new ArrayList();
                // Queries Play Billing for one in-app product with that id; the result arrives
                // asynchronously in a GpayProductDetailsListener built over this fragment.
                arrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(bookDetailFragment6.pendingTitle).setProductType("inapp").build());
                QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(arrayList).build();
                factory.getInstance(bookDetailFragment6.getContext()).sendFirebaseAnalyticsEvent("query_gpay_product_details_async", bundle6);
                bookDetailFragment6.billingClient.queryProductDetailsAsync(queryParams, new GpayProductDetailsListener(bookDetailFragment6));
                return;
        }
    }

    /**
     * The fragment and kind stay fixed for the observer's whole life, so each result kind needs
     * its own instance.
     */
    public BookDetailObserver(BookDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
