/*
 * Shows cached store books in two steps: kind 0 fetches them for the fragment's store type and, if
 * nothing has been loaded yet and the cache has books, posts kind 1 to the UI thread, which hands
 * the list to the adapter and shows the content.
 */
package ui;

import app.model.BookInfo;

import java.util.List;

public final class StoreBookRunnable implements Runnable {
    public StoreBookRunnable(BookStoreFragment bookStoreFragment, int kind) {
        this.kind = kind;
        this.fragment = bookStoreFragment;
    }

    public final int kind;
    public final BookStoreFragment fragment;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Load cached store books and show them if nothing was loaded yet
                BookStoreFragment bookStoreFragment = this.fragment;
                List<BookInfo> dataOnStoreBook = bookStoreFragment.viewModel.getDataOnStoreBook(bookStoreFragment.storeType);
                // bookList is replaced even when the cache returns null or empty, and the
                // first-load observer checks it before showing its failure layout.
                bookStoreFragment.bookList = dataOnStoreBook;
                if (!bookStoreFragment.dataLoaded && dataOnStoreBook != null && dataOnStoreBook.size() != 0) {
                    bookStoreFragment.activity.runOnUiThread(new StoreBookRunnable(bookStoreFragment, 1));
                    return;
                }
                return;
            }
            default: {
                BookStoreFragment bookStoreFragment2 = this.fragment;
                bookStoreFragment2.bookAdapter.setData(bookStoreFragment2.bookList, 0);
                bookStoreFragment2.showContent();
                return;
            }
        }
    }
}
