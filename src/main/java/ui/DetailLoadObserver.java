/*
 * Routes LiveData results for several screens through one observer class. A constructor picks a
 * kind code and stores two context objects, and onChanged casts host, extra and the emitted value
 * according to that code. The kinds cover showing a best-seller list, paging reviews, two checkout
 * row actions, adding to the wishlist, paging collection books, and search results. In most kinds
 * a null value marks a failed load: progress views are hidden, the failure is logged, or the
 * previous UI is restored. A non-null value updates adapters or starts background work with
 * AsyncTask.execute. Several kinds write messages into the static AppConstants.searchQuery, so
 * that field holds whatever the last handled result left there.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.normeno.app.epub.model.api.DataForSearchResultForBook;
import com.normeno.app.epub.ui.CheckoutFragment;
import com.normeno.app.epub.util.AnimationUtil;

import app.bookdetails.SearchFragment;
import app.dialog.BookUtils;
import app.background.DeferredTaskRunnable;
import app.ui.listeners.RetryLoadClickListener;
import app.analytics.AnalyticsManager;
import com.google.gson.JsonObject;
import app.common.AppConstants;
import app.model.BookSummary;
import app.model.BookIdRef;
import app.binding.BestSellerBookList;
import app.binding.FragmentReviewsBinding;
import logging.Logger;
import app.search.SearchFilters;
import app.search.TextParser;
import app.adapters.GridSpacingDecoration;
import app.adapters.BestSellerBookAdapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import normeno.boitoi.R;

// Shared LiveData observer; the kind selects which screen's result is handled.
public final class DetailLoadObserver implements Observer {
    /**
     * Selects the branch in onChanged. Only the constructors set it, to a value from 0 through 6,
     * and 6 is served by the default branch.
     */
    public final int kind;
    /**
     * First context object, whose type depends on kind: a BestSellerBookList binding for 0, a
     * SeeReviewsFragment for 1, a checkout view holder for 2 and 3, a BookDetailFragment for 4, a
     * BookCollectionDetailFragment for 5 and a SearchFragment for 6.
     */
    public final Object host;
    /**
     * Second context object, also cast per kind: a fragment, a binding, an item key, a
     * BookSummary, a BookIdRef or a request URL.
     */
    public final Object extra;

    /**
     * The kind also fixes the value's type: a List for 0, 1 and 5, and a String response for 6.
     * For 2 to 4 the code only checks whether the value is null.
     */
    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                // Kind 0 puts a loaded best-seller list into a vertical RecyclerView. The shimmer
                // placeholder is stopped and hidden (8 is View.GONE) whether or not loading
                // worked.
                BestSellerBookList binding = (BestSellerBookList) this.host;
                CategoryBestSellersFragment fragment = (CategoryBestSellersFragment) this.extra;
                List list = (List) value;
                if (list == null) {
                    // Leaves the failure message in the shared static field as well as logging it.
                    AppConstants.searchQuery = "AppLog:  failed to load reviews for a book in book detail fragment";
                    Logger.e("AppLog:  failed to load reviews for a book in book detail fragment");
                    ShimmerFrameLayout shimmerView = binding.shimmerView;
                    shimmerView.setVisibility(8);
                    shimmerView.stopShimmer();
                } else {
                    ShimmerFrameLayout shimmerView = binding.shimmerView;
                    shimmerView.setVisibility(8);
                    shimmerView.stopShimmer();
                    // Turns off nested scrolling for the list and declares its size independent of
                    // adapter changes, before the layout manager and adapter are attached.
                    binding.rvBooks.setNestedScrollingEnabled(false);
                    binding.rvBooks.setHasFixedSize(true);
                    RecyclerView rvReviews = binding.rvBooks;
                    rvReviews.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                    Context context = fragment.mContext;
                    // mContext is guarded the way a Kotlin lateinit property is: if it was never
                    // set, access fails with UninitializedPropertyAccessException instead of
                    // passing null to the adapter.
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    }
                    BestSellerBookAdapter reviewsAdapter = new BestSellerBookAdapter(context);
                    // The list is cast to ArrayList, so for this kind the LiveData must emit an
                    // ArrayList. The second argument is an empty string.
                    reviewsAdapter.setData((ArrayList) list, "");
                    binding.rvBooks.setAdapter(reviewsAdapter);
                }
                return;
            }
            case 1: {
                // Kind 1 appends one page of reviews. getFilter() is the page counter, so 1 means
                // the first page: that page's loader is the top progress bar, and later pages use
                // the bottom bar.
                SeeReviewsFragment fragment = (SeeReviewsFragment) this.host;
                FragmentReviewsBinding binding = (FragmentReviewsBinding) this.extra;
                List list = (List) value;
                if (list == null) {
                    AppConstants.searchQuery = "AppLog:  failed to load reviews for a book in book detail fragment";
                    Logger.e("AppLog:  failed to load reviews for a book in book detail fragment");
                    // Failure only hides the progress bar that matches the requested page and
                    // leaves the list untouched.
                    if (fragment.getFilter() == 1) {
                        binding.topLoadingProgressBar.setVisibility(8);
                    } else {
                        binding.bottomLoadingProgressBar.setVisibility(8);
                    }
                } else {
                    if (fragment.getFilter() == 1) {
                        binding.topLoadingProgressBar.setVisibility(8);
                    } else {
                        binding.bottomLoadingProgressBar.setVisibility(8);
                    }
                    SeeReviewsFragment.ReviewsAdapter seeReviewsAdapter = fragment.reviewsAdapter;
                    // Same lateinit-style guard as kind 0: if the adapter was never assigned, this
                    // throws instead of yielding null.
                    if (seeReviewsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reviewsAdapter");
                    }
                    // Reviews are appended, not replaced; the page number (filter) advances only on success, so
                    // a failed page is requested again with the same number.
                    seeReviewsAdapter.insertReviewsOnScrolled(list);
                    // The layout animation plays only when the first page arrives, so later pages
                    // do not re-animate rows already on screen.
                    if (fragment.getFilter() == 1) {
                        binding.reviews.scheduleLayoutAnimation();
                    }
                    // Example: with filter 1, the first page is shown with animation and filter
                    // becomes 2, so the next successful response is loaded under the bottom bar.
                    fragment.setFilter(fragment.getFilter() + 1);
                }
                return;
            }
            case 2: {
                // Kind 2 handles a checkout row action keyed by a string. A null value posts a
                // UI-thread runnable built from the holder, but only if the fragment is still
                // attached to an activity.
                CheckoutFragment.CheckoutBookViewHolder holder = (CheckoutFragment.CheckoutBookViewHolder) this.host;
                String itemKey = (String) this.extra;
                if (value == null) {
                    Activity activity = holder.fragment.getActivity();
                    // getActivity() is null once the fragment is detached, and in that case the
                    // null result is dropped.
                    if (activity != null) {
                        activity.runOnUiThread(new com.facebook.bolts.f_2(holder));
                    }
                } else {
                    ((CheckoutFragment) holder.fragment).showLoadingState();
                    AsyncTask.execute(new DeferredTaskRunnable(holder, itemKey));
                }
                return;
            }
            case 3: {
                // Kind 3 does the same for a BookSummary. On null it flips isDeleteToggled and
                // returns the row to its included look: grey delete background, grey icon text and
                // full opacity. It also tells the cart listener to include the row's adapter
                // position.
                CheckoutFragment.CheckoutBookViewHolder holder = (CheckoutFragment.CheckoutBookViewHolder) this.host;
                BookSummary checkoutItem = (BookSummary) this.extra;
                if (value == null) {
                    holder.isDeleteToggled ^= true;
                    holder.deleteBackground.getBackground()
                            .setColorFilter(holder.fragment.getResources()
                            .getColor(R.color.grey_background_of_delete_icon_on_checkout_items),
                            PorterDuff.Mode.MULTIPLY);
                    holder.deleteIcon.setTextColor(holder.fragment.getResources().getColor(R.color.app_color_secondary_grey_for_text));
                    holder.rowView.setAlpha(1.0F);
                    holder.cartListener.includeThisBook(holder.getAdapterPosition());
                } else {
                    ((CheckoutFragment) holder.fragment).showLoadingState();
                    AsyncTask.execute(new DeferredTaskRunnable(holder, checkoutItem));
                }
                return;
            }
            case 4: {
                // Kind 4 reports the result of adding the shown book to the wishlist.
                BookDetailFragment fragment = (BookDetailFragment) this.host;
                BookIdRef wishlistItem = (BookIdRef) this.extra;
                // Null means the add failed. A toast is shown, then the heart button is reset to
                // its plain symbol and grey color and given a shake animation.
                if (value == null) {
                    AppConstants.searchQuery = fragment.getResources().getString(R.string.failed_to_add_to_wishlist);
                    View rootView = fragment.rootView;
                    // The toast is skipped when the fragment has no root view, the view has no
                    // context, or the fragment is no longer added.
                    if (rootView != null && rootView.getContext() != null && fragment.isAdded()) {
                        ToastHelper.showCustomToastMessage(fragment.rootView.getContext(), AppConstants.searchQuery, 0).show();
                    }
                    fragment.loveButton.setText(fragment.getResources().getString(R.string.text_symbol_love));
                    fragment.loveButton.setTextColor(fragment.rootView.getResources().getColor(R.color.app_color_secondary_grey_for_text));
                    AnimationUtil.showShakeAnimation(fragment.loveButton, AnimationUtil.AnimateFrom.START, 0.2F, 1500.0F, 15);
                } else {
                    AnimationUtil.showScaleXYAnimation(fragment.loveButton, 1.5F, 1.0F, 0.35F, 200.0F, 100L);
                    // Success scales the heart button. It builds one item bundle (id, title, tags,
                    // discounted price) and wraps it in the Firebase add_to_wishlist event with
                    // currency BDT.
                    Bundle itemBundle = new Bundle();
                    itemBundle.putString("item_id", String.valueOf(fragment.bookDetails.getId()));
                    itemBundle.putString("item_name", fragment.bookDetails.getTitle());
                    itemBundle.putStringArray("item_category", fragment.bookTags);
                    itemBundle.putDouble("price",
                            BookUtils.giveNewPriceAfterDiscountInIntegar(String.valueOf(fragment.bookDetails.getPrice()),
                            String.valueOf(fragment.bookDetails.getDiscount())));
                    Bundle eventBundle = new Bundle();
                    // The same discounted price is worked out again, from price and discount
                    // passed as strings, for the event value and the Facebook event amount.
                    double price = BookUtils.giveNewPriceAfterDiscountInIntegar(String.valueOf(fragment.bookDetails.getPrice()),
                            String.valueOf(fragment.bookDetails.getDiscount()));
                    eventBundle.putString("currency", "BDT");
                    eventBundle.putDouble("value", price);
                    eventBundle.putParcelableArray("items", new Parcelable[]{itemBundle});
                    // Each analytics send needs a context and an attached fragment, so a result
                    // that arrives after the fragment is gone sends nothing.
                    if (fragment.getContext() != null && fragment.isAdded()) {
                        AnalyticsManager.getInstance(fragment.getContext()).sendFirebaseAnalyticsEvent("add_to_wishlist", eventBundle);
                    }
                    Bundle facebookBundle = new Bundle();
                    facebookBundle.putString("fb_currency", "BDT");
                    // Facebook receives the item bundle as text from Arrays.toString, not as a
                    // Parcelable array.
                    facebookBundle.putString("fb_content", Arrays.toString(new Parcelable[]{itemBundle}));
                    facebookBundle.putString("fb_content_type", "WISHLIST_BOOK");
                    if (fragment.getContext() != null && fragment.isAdded()) {
                        AnalyticsManager.getInstance(fragment.getContext())
                                .sendFaceBookAnalyticsEvent("fb_mobile_add_to_wishlist", price, facebookBundle);
                    }
                    AppConstants.searchQuery = fragment.getResources().getString(R.string.add_to_wishlist);
                    View rootView = fragment.rootView;
                    if (rootView != null && rootView.getContext() != null && fragment.isAdded()) {
                        ToastHelper.showCustomToastMessage(fragment.rootView.getContext(), AppConstants.searchQuery, 0).show();
                    }
                    // After the success toast, the profile update task runs in the background with
                    // the fragment, the wishlist item and a 0 argument.
                    AsyncTask.execute(new ProfileUpdateTask(fragment, wishlistItem, 0));
                }
                return;
            }
            case 5: {
                // Kind 5 loads the next page of a book collection. The pagination spinner is
                // hidden first, so it disappears on success and failure alike.
                BookCollectionDetailFragment fragment = (BookCollectionDetailFragment) this.host;
                String url = (String) this.extra;
                List list = (List) value;
                fragment.paginationProgressBar.setVisibility(8);
                if (list == null) {
                    View rootView = fragment.rootView;
                    // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until dismissed.
                    // Its retry action gets the same URL, so the same page can be requested again.
                    Snackbar.make(rootView, rootView.getResources().getString(R.string.network_error_on_more_book_load), -2)
                            .setAction(fragment.rootView.getResources().getString(R.string.retry_on_snackbar), new RetryLoadClickListener(fragment, url))
                            .show();
                } else {
                    // The offset advances by 10 only on success, for example from 20 to 30, so a
                    // failed page keeps its offset for the retry.
                    fragment.offset += 10;
                    fragment.adapter.insertBooksOnScrolled(list);
                }
                return;
            }
            default: {
                // The default branch, reached for kind 6, turns a raw search response into filter
                // lists and a grid of book results, then signals the fragment's handler.
                SearchFragment fragment = (SearchFragment) this.host;
                String url = (String) this.extra;
                String response = (String) value;
                if (response == null) {
                    // The handler gets message 4 on failure and message 3 after results are shown.
                    // The handler decides what each one means.
                    fragment.searchHandler.sendEmptyMessage(4);
                } else {
                    // Author, publisher, category, language, price and free lists all come from
                    // the filter part of the response. Sort options instead come from the sort id
                    // in the request URL.
                    String filterString = SearchFilters.getFilterStringFromTotalString(response);
                    fragment.authorItems = SearchFilters.filterAuthorsOrPublisherOrCategory(filterString, "authors",
                            "author");
                    fragment.publisherItems = SearchFilters.filterAuthorsOrPublisherOrCategory(filterString, "publishers",
                            "publisher");
                    fragment.categoryItems = SearchFilters.filterAuthorsOrPublisherOrCategory(filterString, "categories",
                            "category");
                    fragment.bookItems = SearchFilters.filterLanguage(filterString);
                    fragment.tagItems = SearchFilters.filterPrice(filterString);
                    fragment.filterItems = SearchFilters.filterFree(filterString);
                    fragment.subscriberItems = SearchFilters.filterSort(SearchFilters.getFilterSortIdFromUrl(url));
                    // Only results whose parsed type is book reach the grid; author, category,
                    // publisher and unknown types are logged and skipped. For example, results
                    // typed book, author, book give a list of two entries.
                    JsonObject[] results = SearchFilters.parseFilterDataForBook(response);
                    ArrayList<DataForSearchResultForBook> list = new ArrayList<>();
                    for (JsonObject result : results) {
                        TextParser parser = new TextParser(result.toString());
                        parser.makeParserAndSetType();
                        String type = parser.getType();
                        switch (type) {
                            case "book":
                                list.add(parser.convertToDataForBook());
                                break;
                            case "author":
                            case "category":
                            case "publisher":
                                AppConstants.searchQuery = "AppLog:  category is not books";
                                Logger.e("AppLog:  category is not books");
                                break;
                            default:
                                AppConstants.searchQuery = "AppLog:  unknown search type";
                                Logger.e("AppLog:  unknown search type");
                                break;
                        }
                    }
                    SearchFragment.BookGridAdapter searchResultAdapter = fragment.bookGridAdapter;
                    // The first result creates the grid, its layout manager, its spacing
                    // decoration and its bottom-reached listener. Later results only swap the
                    // data, so the decoration is added once and not stacked up on each search.
                    if (searchResultAdapter == null) {
                        fragment.bookStoreRecyclerView = (RecyclerView) fragment.rootView.findViewById(R.id.rvGridOfSearchResultForBook);
                        // The column count comes from an integer resource, and the spacing
                        // decoration gets the same count so its gutters match the grid.
                        int booksPerRow = fragment.getResources().getInteger(R.integer.number_of_books_per_row);
                        fragment.bookStoreRecyclerView.setLayoutManager(new GridLayoutManager(fragment.activity, booksPerRow));
                        fragment.bookGridAdapter = fragment.new BookGridAdapter(fragment.activity, list);
                        fragment.bookStoreRecyclerView.setAdapter(fragment.bookGridAdapter);
                        int padding = (int) fragment.getResources().getDimension(R.dimen.app_left_right_padding);
                        GridSpacingDecoration decoration = new GridSpacingDecoration(booksPerRow, padding, true);
                        fragment.bookStoreRecyclerView.addItemDecoration(decoration);
                        fragment.bookGridAdapter.setOnBottomReachedListener(new DispatchingListener(fragment));
                    } else {
                        searchResultAdapter.setData(list);
                    }
                    fragment.searchHandler.sendEmptyMessage(3);
                }
                return;
            }
        }
    }

    /**
     * Search constructor. Kind 6 has no case of its own, so onChanged handles it in the default
     * branch.
     */
    public DetailLoadObserver(SearchFragment fragment, String url) {
        this.kind = 6;
        this.host = fragment;
        this.extra = url;
    }

    /**
     * Both checkout constructors take the same holder. The second argument's type picks the kind:
     * 2 for a String key, 3 for a BookSummary.
     */
    public DetailLoadObserver(CheckoutFragment.CheckoutBookViewHolder holder, String itemKey) {
        this.kind = 2;
        this.host = holder;
        this.extra = itemKey;
    }

    public DetailLoadObserver(CheckoutFragment.CheckoutBookViewHolder holder, BookSummary checkoutItem) {
        this.kind = 3;
        this.host = holder;
        this.extra = checkoutItem;
    }

    /**
     * Kind 0 stores the binding as host and the fragment as extra, the reverse of the order used
     * by kind 1's constructor.
     */
    public DetailLoadObserver(BestSellerBookList binding, CategoryBestSellersFragment fragment) {
        this.kind = 0;
        this.host = binding;
        this.extra = fragment;
    }

    public DetailLoadObserver(BookDetailFragment fragment, BookIdRef wishlistItem) {
        this.kind = 4;
        this.host = fragment;
        this.extra = wishlistItem;
    }

    public DetailLoadObserver(BookCollectionDetailFragment fragment, String url) {
        this.kind = 5;
        this.host = fragment;
        this.extra = url;
    }

    public DetailLoadObserver(SeeReviewsFragment fragment, FragmentReviewsBinding binding) {
        this.kind = 1;
        this.host = fragment;
        this.extra = binding;
    }
}
