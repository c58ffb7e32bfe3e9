package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A wish-listed book id.
 */
@Entity(tableName = "book")
public class BookIdRef {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "book_row_id")
    private long rowId;

    /**
     * An int, unlike the String book ids in the other entities, so comparing the two needs a
     * conversion.
     */
    @ColumnInfo(name = "book_id")
    private int bookId;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
