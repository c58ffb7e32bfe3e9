/*
 * Handles swipe-to-refresh and bottom-reached events for a CategoryListFragment. A refresh fetches
 * page 1 of featured categories and observes it with a CategoryListObserver in mode 2. Reaching
 * the bottom asks the fragment to load more categories.
 */
package ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FeaturedRefreshListener implements SwipeRefreshLayout.OnRefreshListener, BottomReachedListener {
	public final CategoryListFragment categoryListFragment;

	@Override
	public void onBottomReached(final int lastVisibleItemPosition) {
		CategoryListFragment fragment = categoryListFragment;
		// Bottom-reached loads happen only once currentPage is above 1.
		if (fragment.currentPage > 1) {
			fragment.loadCategories();
		}
	}

	@Override
	public void onRefresh() {
		CategoryListFragment fragment = categoryListFragment;
		fragment.categoryViewModel.getFeaturedCategory(1, null).observe(fragment.getViewLifecycleOwner(), new CategoryListObserver(fragment, 2));
	}

	public FeaturedRefreshListener(final CategoryListFragment categoryListFragment, final int variant) {
		this.categoryListFragment = categoryListFragment;
	}
}
