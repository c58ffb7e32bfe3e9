/*
 * Receives LiveData results for the wish list screen and updates the owning WishListFragment. The
 * type chosen at construction selects the path. Type 0 handles the first page: it fills the
 * adapter, stores the list, and shows the empty layout or the retry layout. Any other type handles
 * later pages: it appends to the adapter or shows a snackbar. Both paths advance the fragment's
 * page counter only when a List arrives, so the next request asks for the following page.
 */
package ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsManager;

import com.google.android.material.snackbar.Snackbar;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.util.AppUtils;

import java.util.List;

import org.json.JSONObject;

import normeno.boitoi.R;

public final class BookListObserver3 implements Observer {
    public final int type;
    public final WishListFragment fragment;

    public BookListObserver3(WishListFragment wishListFragment, int i) {
        this.type = i;
        this.fragment = wishListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                WishListFragment fragment = this.fragment;
                // A null value is treated as a network failure. A GenericApiError gets the message
                // that AppUtils chooses from the error.
                if (obj == null) {
                    fragment.stopLoaderAnimation();
                    AppUtils.showRetryLayoutForNetworkError(fragment.failedLayout, fragment.errorText, fragment.errorMessageText);
                    return;
                } else if (obj instanceof GenericApiError) {
                    fragment.stopLoaderAnimation();
                    AppUtils.showingProperMessageInApiError(obj, fragment.failedLayout, fragment.errorText, fragment.errorMessageText, fragment.activity, true, true, true);
                    return;
                } else {
                    if (obj instanceof List) {
                        fragment.page++;
                        List books = (List) obj;
                        fragment.wishList = books;
                        fragment.wishListAdapter.setData(books);
                        fragment.stopLoaderAnimation();
                        // The empty layout is shown only for a first page of zero books; it is not
                        // hidden here when books exist.
                        if (fragment.wishList.size() == 0) {
                            fragment.noBookLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Sent for any non-null, non-error value, including one that is not a List.
                    AnalyticsManager.getInstance(fragment.getContext()).sendEvent("my_wishlist_view_screen", new JSONObject());
                    return;
                }
            }
            default: {
                WishListFragment fragment = this.fragment;
                if (obj != null && !(obj instanceof GenericApiError)) {
                    if (obj instanceof List) {
                        fragment.page++;
                        List books = (List) obj;
                        fragment.wishListAdapter.insertBooksOnScrolled(books);
                        fragment.paginationProgressBar.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // Reached for null or a GenericApiError. The value -2 makes the snackbar
                // indefinite, so it stays until it is dismissed or its action is used.
                fragment.paginationProgressBar.setVisibility(View.GONE);
                Snackbar.make(fragment.rootView, fragment.rootView.getResources().getString(R.string.network_error_on_more_book_load), -2).setAction(fragment.rootView.getResources().getString(R.string.retry_on_snackbar), new com.facebook.d_2(fragment)).show();
                return;
            }
        }
    }
}
