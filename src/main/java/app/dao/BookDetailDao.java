/*
 * Declares a single write that stores a list of BookInfo records.
 */
package app.dao;

import app.model.BookInfo;

import java.util.List;

public interface BookDetailDao {
    void insertListOfBookDetail(List<BookInfo> book);
}
