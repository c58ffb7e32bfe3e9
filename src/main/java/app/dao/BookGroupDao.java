/*
 * Declares one insert-or-replace of a per-group count that returns a row id.
 */
package app.dao;

import app.model.BookGroupCount;

public interface BookGroupDao {
    long insertWithReplace(BookGroupCount count);
}
