/*
 * Declares wish-list storage keyed by book id: lookup, insert-with-replace singly or in bulk, and
 * deletes.
 */
package app.dao;

import app.model.BookIdRef;

import java.util.List;

public interface WishListDao {

	BookIdRef getBookId(int bookId);

	void insertListWithReplace(List<BookIdRef> list);

	long insertWithReplace(BookIdRef book);

	void deleteBookId(int bookId);

	void deleteMultipleBooksFromWishListInDb(List<Integer> bookId);

	void deleteAllWishListItem();

}
