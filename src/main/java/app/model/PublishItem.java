package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A chapter draft of a short story; the editor passes it in fragment arguments.
 */
@Entity(tableName = "table_story_draft")
public class PublishItem implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "table_story_draft_row_id")
    private long rowId;

    /**
     * An int book id, unlike the String ids of the store tables.
     */
    @ColumnInfo(name = "book_id")
    private int bookId;

    @ColumnInfo(name = "chapter_title")
    private String title;

    /**
     * The chapter body as one string; its format is not defined in this class.
     */
    @ColumnInfo(name = "data")
    private String data;

    @ColumnInfo(name = "weight")
    private int weight;

    @ColumnInfo(name = "type")
    private int type;

    @ColumnInfo(name = "user_id")
    private int userId;

    /**
     * publish_status and type are ints whose values are not defined in this class.
     */
    @ColumnInfo(name = "publish_status")
    private int publishStatus;

    /**
     * A boxed Integer, so unlike the primitive columns, which Room makes NOT NULL, it can be null.
     */
    @ColumnInfo(name = "api_id")
    private Integer apiId;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public Integer getApiId() {
        return apiId;
    }

    public void setApiId(Integer apiId) {
        this.apiId = apiId;
    }
}
