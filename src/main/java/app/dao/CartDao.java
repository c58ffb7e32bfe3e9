package app.dao;

import androidx.lifecycle.LiveData;

import app.model.BookSummary;

import java.util.List;

/**
 * Books in the local cart, one row for each book id.
 */
public interface CartDao {

    List<BookSummary> getAllCartItems();

    /**
     * Emits the number of cart rows again whenever table_cart changes.
     */
    LiveData<Integer> getCartItemsCountLive();

    int getCartItemCount();

    /**
     * Looks up the cart row of one book; returns null when the book is not in the cart.
     */
    BookSummary getSingleCartItem(int bookId);

    /**
     * Returns the SQLite row id of the inserted or replaced row.
     */
    long insert(BookSummary item);

    void insertAllItem(List<BookSummary> items);

    void deleteSingleBookFromCartTable(String bookId);

    void deleteAllCartItem();
}
