package ui;

import ui2.LoadMoreScrollListener;

public class PaginationListener extends LoadMoreScrollListener {

    public final ProfileFragment.ProfileSectionViewHolder holder;

    public PaginationListener(ProfileFragment.ProfileSectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadMore() {
        // More books are loaded only after the first page has been counted, that is, when page is
        // above 1.
        if (holder.profileFragment.page > 1) {
            ProfileFragment.ProfileSectionViewHolder.loadMoreBooks(holder);
        }
    }
}
