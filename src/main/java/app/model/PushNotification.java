package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A book that arrived by push, kept to show it once.
 */
@Entity(tableName = "table_user_pushed_book")
public class PushNotification {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "table_user_pushed_book_row_id")
    private long rowId;

    @ColumnInfo(name = "table_user_pushed_book_book_id")
    private int bookId;

    @ColumnInfo(name = "table_user_pushed_book_type")
    private String type;

    /**
     * A long, so it can hold a millisecond count; the unit is set by the writer.
     */
    @ColumnInfo(name = "table_user_pushed_book_pushed_time")
    private long pushedTime;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getPushedTime() {
        return pushedTime;
    }

    public void setPushedTime(long pushedTime) {
        this.pushedTime = pushedTime;
    }
}
