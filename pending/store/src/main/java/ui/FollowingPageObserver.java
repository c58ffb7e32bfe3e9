package ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.normeno.app.epub.model.api.EachFollowingItem;
import com.normeno.app.epub.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Observer of a paged list request. The fragment is held weakly in instance; onChanged hands the
 * value to onResponse, which callers override. Built for FollowingFragment2 it shows one page of
 * followed authors or publishers: mode 0 is the first page, mode 1 a later one.
 */
public class FollowingPageObserver implements Observer<Object> {
    public final WeakReference<Fragment> instance;
    public final int mode;

    public FollowingPageObserver(Fragment fragment) {
        this(fragment, 0);
    }

    public FollowingPageObserver(Fragment fragment, int mode) {
        this.instance = new WeakReference<>(fragment);
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object data) {
        onResponse(data);
    }

    public void onResponse(Object data) {
        FollowingFragment2 fragment = (FollowingFragment2) instance.get();
        if (fragment == null || fragment.getView() == null) {
            return;
        }
        fragment.paginationProgress.setVisibility(View.GONE);
        if (mode == 0) {
            fragment.shimmerLayout.stopShimmer();
            fragment.shimmerLayout.setVisibility(View.GONE);
        }
        if (data instanceof List) {
            List<EachFollowingItem> page = (List<EachFollowingItem>) data;
            // The page counter moves only on a page that arrived, so a failed page is asked for
            // again with the same number.
            fragment.page++;
            if (mode == 0) {
                fragment.items = page;
                fragment.followingAdapter.setData(page);
                fragment.followingList.setVisibility(page.isEmpty() ? View.GONE : View.VISIBLE);
                fragment.noItemLayout.setVisibility(page.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                fragment.followingAdapter.insertOnScrolled(page);
            }
        } else if (mode == 0) {
            // A first page that failed shows the retry layout: a GenericApiError says why, null is
            // a network failure.
            fragment.followingList.setVisibility(View.GONE);
            if (data == null) {
                AppUtils.showRetryLayoutForNetworkError(fragment.errorLayout, fragment.errorTitle, fragment.errorMessage);
            } else {
                AppUtils.showingProperMessageInApiError(data, fragment.errorLayout, fragment.errorTitle, fragment.errorMessage,
                        fragment.getParentFragmentManager(), false, true, false);
            }
        }
    }
}
