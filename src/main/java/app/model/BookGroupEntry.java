/*
 * One row per book-to-group link, matched only by the string values in book_group_id and book_id.
 * No foreign keys or indices are declared, so removing a group or a book leaves its entry rows
 * behind, and the same pair can be inserted twice.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Links one cached book to one book group.
 */
@Entity(tableName = "table_book_group_id_with_book_id")
public class BookGroupEntry {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "table_book_group_id_with_book_id_row_id")
    private long rowId;

    @ColumnInfo(name = "book_group_id")
    private String bookGroupId;

    @ColumnInfo(name = "book_id")
    private String bookId;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getBookGroupId() {
        return bookGroupId;
    }

    public void setBookGroupId(String bookGroupId) {
        this.bookGroupId = bookGroupId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
