/*
 * Asks a profile section view holder to load more books when LoadMoreScrollListener calls for more
 * items.
 */
package ui;

import ui2.LoadMoreScrollListener;

public class PaginationListener extends LoadMoreScrollListener {

    public final ProfileGeneralFragment.ProfileSectionViewHolder holder;

    public PaginationListener(ProfileGeneralFragment.ProfileSectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadMore() {
        // Loads more only after the fragment's page counter has passed 1.
        if (holder.fragment().page > 1) {
            ProfileGeneralFragment.ProfileSectionViewHolder.loadMoreBooks(holder);
        }
    }
}
