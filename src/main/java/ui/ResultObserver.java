/*
 * Feeds each result of a purchased-books load into the owning fragment's views, deciding what to
 * show by the runtime type of the value. null and GenericApiError lead to error views, and a List
 * fills or extends the book adapter and advances owner.pageNumber; values of any other type are
 * ignored. Both modes read and write the fragment's public fields directly.
 */
package ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.util.AppUtils;

import java.util.List;
import java.util.Objects;

import normeno.boitoi.R;

/**
 * Observes the purchased books of a {@link PurchasedBooksFragment}.
 * Mode 0 handles the first loaded list, any other mode the books loaded on scrolling.
 */
public final class  ResultObserver implements androidx.lifecycle.Observer {


    public final PurchasedBooksFragment owner;
    public final int mode;



    public ResultObserver(PurchasedBooksFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onChanged(Object data) {
        switch (this.mode) {
            case 0: {
                PurchasedBooksFragment owner2 = this.owner;
                int DEFAULT_INDEX2 = PurchasedBooksFragment.DEFAULT_INDEX;
                // Throws NullPointerException at once if the observer was built with a null owner.
                Objects.requireNonNull(owner2);
                if (data == null) {
                    owner2.stopLoadingAnimation();
                    AppUtils.showRetryLayoutForNetworkError(owner2.layoutForResponseFailed, owner2.tvError, owner2.tvErrorMessage);
                } else if (data instanceof GenericApiError) {
                    owner2.stopLoadingAnimation();
                    AppUtils.showingProperMessageInApiError(data, owner2.layoutForResponseFailed, owner2.tvError, owner2.tvErrorMessage, owner2.hostActivity, true, true, true);
                } else if (data instanceof List<?>) {
                    // pageNumber moves on only when a list arrives, so after a failure it still
                    // names the page that failed.
                    owner2.pageNumber++;
                    owner2.allBooks = (List) data;
                    // The first page replaces the adapter's contents, while the scroll branch
                    // below appends through insertBooksOnScrolled.
                    owner2.bookListAdapter.setData((List) data, 0);
                    owner2.stopLoadingAnimation();
                    // An empty first page shows the no-books layout; a non-empty list leaves that
                    // layout as it was.
                    if (owner2.allBooks.size() == 0) {
                        owner2.noBookLayout.setVisibility(View.VISIBLE);
                    }
                }
            } break;
            default: {
                PurchasedBooksFragment owner2 = this.owner;
                int DEFAULT_INDEX2 = PurchasedBooksFragment.DEFAULT_INDEX;
                Objects.requireNonNull(owner2);
                // Later pages treat a missing result and an API error the same way and keep the
                // books already loaded on screen.
                if (data == null || (data instanceof GenericApiError)) {
                    owner2.paginationProgressBar.setVisibility(View.GONE);
                    // LENGTH_INDEFINITE keeps the message up until it is dismissed or its retry
                    // action, built with the owner fragment, is used.
                    Snackbar.make(owner2.mainView, owner2.mainView.getResources().getString(R.string.network_error_on_more_book_load), Snackbar.LENGTH_INDEFINITE).setAction(owner2.mainView.getResources().getString(R.string.retry_on_snackbar), new com.facebook.d_2(owner2)).show();
                } else if (data instanceof List<?>) {
                    owner2.pageNumber++;
                    owner2.bookListAdapter.insertBooksOnScrolled((List) data);
                    owner2.paginationProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
