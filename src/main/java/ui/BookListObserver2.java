/*
 * Receives book lists for the store fragment and updates its state by kind: appending a further
 * page, showing the first page, or replacing the list after a pull-to-refresh. A null list means
 * the load gave no data and leads to an error view or nothing, never to a list update. The three
 * kinds share the fragment's isLoading flag and nextOffset paging position.
 */
package ui;

import app.model.BookInfo;

import java.util.List;
import java.util.Objects;

public final class BookListObserver2 implements androidx.lifecycle.Observer {
    public BookListObserver2(BookStoreFragment bookStoreFragment, int kind) {
        this.kind = kind;
        this.fragment = bookStoreFragment;
    }

    public final int kind;
    public final BookStoreFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // kind 0: next page loaded, kind 1: first load, otherwise: pull-to-refresh result
        switch (this.kind) {
            case 0: {
                BookStoreFragment bookStoreFragment = this.fragment;
                List<BookInfo> list = (List) obj;
                // 8 is View.GONE; the paging spinner is hidden whether or not data arrived.
                bookStoreFragment.paginationProgressBar.setVisibility(8);
                if (list == null) {
                    // The reload prompt (0 is View.VISIBLE) appears only when dataLoaded is
                    // already set.
                    if (bookStoreFragment.dataLoaded) {
                        bookStoreFragment.reloadText.setVisibility(0);
                        return;
                    }
                    return;
                }
                // Fewer than 10 books means this page was short, and isLoading is set; nextOffset
                // still advances by 10, e.g. from 20 to 30.
                if (list.size() < 10) {
                    bookStoreFragment.isLoading = true;
                }
                bookStoreFragment.nextOffset += 10;
                bookStoreFragment.bookAdapter.insertBooksOnScrolled(list);
                return;
            }
            case 1: {
                BookStoreFragment bookStoreFragment2 = this.fragment;
                List<BookInfo> list2 = (List) obj;
                int i = BookStoreFragment.startPage;
                Objects.requireNonNull(bookStoreFragment2);
                if (list2 == null) {
                    List<BookInfo> list3 = bookStoreFragment2.bookList;
                    // The failure layout is shown only when no cached list is present and the
                    // layout is currently gone.
                    if ((list3 == null || list3.size() == 0) && bookStoreFragment2.failedLayout.getVisibility() == 8) {
                        bookStoreFragment2.failedLayout.setVisibility(0);
                        return;
                    }
                    return;
                }
                if (list2.size() < 10) {
                    bookStoreFragment2.isLoading = true;
                }
                bookStoreFragment2.showBooks(list2);
                return;
            }
            default:
                BookStoreFragment bookStoreFragment3 = this.fragment;
                List<BookInfo> list4 = (List) obj;
                int i2 = BookStoreFragment.startPage;
                if (list4 != null) {
                    bookStoreFragment3.showBooks(list4);
                    if (bookStoreFragment3.reloadText.getVisibility() == 0) {
                        bookStoreFragment3.reloadText.setVisibility(8);
                    }
                    // A successful refresh restarts paging: the next page request starts at offset
                    // 10 with isLoading cleared.
                    bookStoreFragment3.isLoading = false;
                    bookStoreFragment3.nextOffset = 10;
                }
                // The refresh spinner stops even when the refresh returned null.
                bookStoreFragment3.swipeRefreshLayout.setRefreshing(false);
                return;
        }
    }
}
