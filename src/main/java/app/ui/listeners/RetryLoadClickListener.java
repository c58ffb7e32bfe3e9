package app.ui.listeners;

import android.view.View;

import ui.MoreBooksFragment;

/**
 * Retry action of the snackbar shown when a page of more books failed: loads the same url again.
 */
public final class RetryLoadClickListener implements View.OnClickListener {
    public final MoreBooksFragment fragment;
    public final String url;

    public RetryLoadClickListener(MoreBooksFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.loadMoreBooks(url);
    }
}
