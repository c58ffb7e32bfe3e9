package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * How many books a cached book group holds.
 */
@Entity(tableName = "table_book_group")
public class BookGroupCount {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "table_book_group_row_id")
    private long rowId;

    @ColumnInfo(name = "book_group_id")
    private String bookGroupId;

    /**
     * The column is named "size", so queries must use that name, not "count".
     */
    @ColumnInfo(name = "size")
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
