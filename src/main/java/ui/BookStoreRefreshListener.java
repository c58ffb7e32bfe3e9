/*
 * Drives paging and pull-to-refresh for the book store list of the given BookStoreFragment. The
 * int constructor argument is not stored.
 */
package ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class BookStoreRefreshListener implements BottomReachedListener, SwipeRefreshLayout.OnRefreshListener {
    public final BookStoreFragment fragment;

    public BookStoreRefreshListener(BookStoreFragment bookStoreFragment, int i) {
        this.fragment = bookStoreFragment;
    }

    @Override // ui.BottomReachedListener
    public final void onBottomReached(int i) {
        BookStoreFragment bookStoreFragment = this.fragment;
        // Loads more only when the adapter count is a multiple of 10: 20 items loads the next
        // page, 23 does not.
        if (bookStoreFragment.bookAdapter.getItemCount() % 10 == 0) {
            bookStoreFragment.loadMoreBooks();
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        BookStoreFragment bookStoreFragment = this.fragment;
        // Fetches again from offset 0 for the current store type, observed against the activity's
        // lifecycle.
        bookStoreFragment.viewModel.getBookStoreContentByTypeAndOffset(bookStoreFragment.storeType, 0).observe(bookStoreFragment.activity, new BookListObserver2(bookStoreFragment, 2));
    }
}
