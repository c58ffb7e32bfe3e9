/*
 * Runs one cart database job for the checkout screen, chosen by the mode given with the list. It
 * either deletes the first item's book from the cart table, inserts the whole list into the cart
 * table, or shelves the purchased books. Shelving splits the list by book type, converts each
 * group to its shelf model, writes it through the fragment's view model, and then posts CartTask
 * mode 6 to the main thread.
 */
package ui;

import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.ui.CheckoutFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.book.OfflineBook;
import app.converter.ModelConverter;
import app.model.BookSummary;

public final class CartSyncTask implements Runnable {
    public final int mode;
    public final CheckoutFragment activity;
    /**
     * Cart items as BookSummary objects; mode 0 reads only the first one, so an empty list throws
     * IndexOutOfBoundsException there.
     */
    public final List items;

    public CartSyncTask(CheckoutFragment checkoutFragment, List list, int mode) {
        this.mode = mode;
        this.activity = checkoutFragment;
        this.items = list;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CheckoutFragment checkoutFragment = this.activity;
                List list = this.items;
                checkoutFragment.viewModel.deleteSingleBookFromCartTable(((BookSummary) list.get(0)).getBookId());
                return;
            case 1:
                CheckoutFragment checkoutFragment2 = this.activity;
                List list2 = this.items;
                checkoutFragment2.viewModel.insertAllCartItemToCartTable(list2);
                return;
            default:
                CheckoutFragment checkoutFragment3 = this.activity;
                List<BookSummary> list3 = this.items;
                int defaultState = CheckoutFragment.DEFAULT_VALUE;
                Objects.requireNonNull(checkoutFragment3);
                // Short stories (type 4) go to their own shelf table, everything else to the not-downloaded list
                ArrayList<BookSummary> books = new ArrayList<>();
                ArrayList<BookSummary> shortStories = new ArrayList<>();
                for (BookSummary bookSummary : list3) {
                    if (bookSummary.getType() == 4) {
                        shortStories.add(bookSummary);
                    } else {
                        books.add(bookSummary);
                    }
                }
                // Each group is written only if it has items, but CartTask is posted in every
                // case, even for an empty list.
                if (books.size() > 0) {
                    List<EachNotDownloadedBookInBookShelf> convertCartItemListToEachNotDownloadedBookInBookShelfList = ModelConverter.convertCartItemListToEachNotDownloadedBookInBookShelfList(books);
                    checkoutFragment3.viewModel.insertListOnNotDownloadedBookInBookShelf(convertCartItemListToEachNotDownloadedBookInBookShelfList);
                }
                if (shortStories.size() > 0) {
                    for (OfflineBook offlineBook : ModelConverter.convertCartItemListToShortStoryBookInBookShelfList(shortStories)) {
                        checkoutFragment3.viewModel.insertShortStoryBook(offlineBook);
                    }
                }
                checkoutFragment3.mainActivity.runOnUiThread(new CartTask(checkoutFragment3, 6));
                return;
        }
    }
}
