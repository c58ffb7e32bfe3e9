package app.ui.listeners;

import android.view.View;

import ui.BookCollectionDetailFragment;

/**
 * Retry action of the snackbar shown when a page of a collection's books failed: loads the same
 * url again.
 */
public final class RetryLoadClickListener implements View.OnClickListener {
    public final BookCollectionDetailFragment fragment;
    public final String url;

    public RetryLoadClickListener(BookCollectionDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        fragment.paginationProgressBar.setVisibility(View.VISIBLE);
        fragment.loadBooksPage(url);
    }
}
