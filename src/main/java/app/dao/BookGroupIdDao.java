/*
 * Declares links between group ids and book ids: insert links, delete a group's links, and read
 * the group's books.
 */
package app.dao;

import app.model.BookGroupEntry;
import app.model.BookInfo;

import java.util.List;

public interface BookGroupIdDao {
    List<BookInfo> getBooksByBookGroupId(String groupId);

    void insertList(List<BookGroupEntry> list);

    void deleteListOfGroupId(String groupId);
}
