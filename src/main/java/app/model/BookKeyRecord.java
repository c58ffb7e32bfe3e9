package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The key of a downloaded book for one user.
 */
@Entity(tableName = "table_security_data")
public class BookKeyRecord {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "table_security_data_row_id")
    private long rowId;

    @ColumnInfo(name = "book_id")
    private String bookId;

    /**
     * Kept as an opaque string; its encoding is decided by whoever writes it.
     */
    @ColumnInfo(name = "book_key_data")
    private String bookKeyData;

    @ColumnInfo(name = "user_id")
    private int userId;

    /**
     * An int column despite the use_ prefix, so readers and writers must agree on its values.
     */
    @ColumnInfo(name = "use_media_drm")
    private int mediaDRM;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookKeyData() {
        return bookKeyData;
    }

    public void setBookKeyData(String bookKeyData) {
        this.bookKeyData = bookKeyData;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMediaDRM() {
        return mediaDRM;
    }

    public void setMediaDRM(int mediaDRM) {
        this.mediaDRM = mediaDRM;
    }
}
