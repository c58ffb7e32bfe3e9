package app.dao;

import app.model.BookGroup;

import java.util.List;

/**
 * Authors, publishers and categories cached by group type.
 */
public interface GroupDetailsDao {

    List<BookGroup> getDetailsByGroupType(String groupType);

    void insertListWithReplace(List<BookGroup> groups);

    void deleteAllThisGroupId(String groupType);
}
