/*
 * Observes results for FollowingFragment2 and applies each emitted value to that fragment's views,
 * with the type set at construction choosing the branch. Type 0 handles the first page: null shows
 * the network-error retry layout, a GenericApiError shows the unknown-error layout, and a list
 * either fills the adapter or, when empty, shows the no-item layout. Any other type handles a
 * further page: a failure hides the pagination spinner and shows a snackbar with a retry action,
 * while a list is appended through insertOnScrolled. A non-empty first page and every further-page
 * list increment the fragment's page counter.
 */
package ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.util.AppUtils;

import java.util.List;
import java.util.Objects;

import normeno.boitoi.R;

public final  class BookListObserver implements Observer<Object> {
    /**
     * Chooses the branch in onChanged: 0 for the first load, any other value for a load-more
     * result.
     */
    public final int type;
    public final FollowingFragment2 target;

    @Override
    public final void onChanged(Object obj) {
        List list;
        switch (this.type) {
            case 0:
                FollowingFragment2 followingFragment = this.target;
                int i = FollowingFragment2.DEFAULT_INDEX;
                Objects.requireNonNull(followingFragment);
                if (obj == null) {
                    AppUtils.showRetryLayoutForNetworkError(followingFragment.errorLayout, followingFragment.errorTitle, followingFragment.errorMessage);
                } else if (obj instanceof GenericApiError) {
                    AppUtils.showRetryLayoutForUnknownError(followingFragment.errorLayout, followingFragment.errorTitle, followingFragment.errorMessage);
                } else if (obj instanceof List) {
                    list = (List) obj;
                    // An empty first page is not counted: page stays unchanged, the shimmer stops
                    // and the no-item layout replaces the hidden list.
                    if (list.size() != 0) {
                        followingFragment.page++;
                        followingFragment.items = list;
                        followingFragment.followingAdapter.setData(list);
                        followingFragment.shimmerLayout.stopShimmer();
                        followingFragment.shimmerLayout.setVisibility(View.GONE);
                        followingFragment.followingList.setVisibility(View.VISIBLE);
                    } else {
                        followingFragment.shimmerLayout.stopShimmer();
                        followingFragment.shimmerLayout.setVisibility(View.GONE);
                        followingFragment.followingList.setVisibility(View.GONE);
                        followingFragment.noItemLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                FollowingFragment2 followingFragment2 = this.target;
                int i2 = FollowingFragment2.DEFAULT_INDEX;
                Objects.requireNonNull(followingFragment2);
                // Null and GenericApiError are treated alike here, while the first-page branch
                // tells them apart.
                if (obj == null || (obj instanceof GenericApiError)) {
                    followingFragment2.paginationProgress.setVisibility(View.GONE);
                    // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until the
                    // retry action is taken or it is dismissed some other way.
                    Snackbar.make(followingFragment2.rootView, followingFragment2.rootView.getResources().getString(R.string.network_error_on_more_book_load), -2).setAction(followingFragment2.rootView.getResources().getString(R.string.retry_on_snackbar), new com.facebook.d_2(followingFragment2)).show();
                } else if (obj instanceof List) {
                    list = (List) obj;
                    // Unlike the first-page branch, page is advanced even when the appended list
                    // is empty.
                    followingFragment2.page++;
                    followingFragment2.followingAdapter.insertOnScrolled(list);
                    followingFragment2.paginationProgress.setVisibility(View.GONE);
                }
                break;
        }
    }

    public BookListObserver(FollowingFragment2 followingFragment2, int i) {
        this.type = i;
        this.target = followingFragment2;
    }
}
