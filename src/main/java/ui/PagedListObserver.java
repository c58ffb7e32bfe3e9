/*
 * Receives one page of followed items for FollowingFragment2 and updates its views and paging
 * state. Mode 0 handles the first page, and any other mode handles a later page. Each non-null
 * page moves the fragment's page counter forward by one, so the next request asks for the
 * following page. A null result is shown as an error and leaves the counter unchanged.
 */
package ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import normeno.boitoi.R;

public final class PagedListObserver implements Observer {
    public final int mode;
    public final FollowingFragment2 fragment;

    public PagedListObserver(FollowingFragment2 fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0: {
                FollowingFragment2 fragment = this.fragment;
                List list = (List) obj;
                // A null list means the load failed; the error layout is shown and the shimmer
                // stays as it is.
                if (list == null) {
                    if (fragment.errorLayout.getVisibility() == View.GONE) {
                        fragment.errorLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Example: once page 1 arrives the counter becomes 2, which is the page
                    // loadNextPage requests next.
                    fragment.page++;
                    fragment.followingAdapter.setData(list);
                    fragment.shimmerLayout.setVisibility(View.GONE);
                    fragment.followingList.setVisibility(View.VISIBLE);
                    // An empty first page still shows the grid and also makes the no-item layout
                    // visible.
                    if (list.size() == 0) {
                        fragment.noItemLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            default: {
                FollowingFragment2 fragment = this.fragment;
                List list = (List) obj;
                // The pagination spinner is hidden whether or not the page arrived.
                fragment.paginationProgress.setVisibility(View.GONE);
                if (list == null) {
                    View rootView = fragment.rootView;
                    // An indefinite Snackbar stays on screen until it is dismissed or its retry
                    // action is used.
                    Snackbar.make(rootView, rootView.getResources().getString(R.string.something_error), Snackbar.LENGTH_INDEFINITE)
                            .setAction(fragment.rootView.getResources().getString(R.string.retry_on_snackbar),
                            new com.facebook.d_2(fragment)).show();
                } else {
                    fragment.page++;
                    fragment.followingAdapter.insertOnScrolled(list);
                    // a page shorter than 10 items marks the end of the list
                    if (list.size() < 10) {
                        fragment.isLastPage = true;
                    }
                }
                return;
            }
        }
    }
}
