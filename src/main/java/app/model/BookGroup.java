package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached author, publisher or category shown in a group list.
 */
@Entity(tableName = "table_details_other_than_book")
public class BookGroup {

    /**
     * Room assigns this on insert while it is 0, so new rows should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "table_details_other_than_book_row_id")
    private long rowId;

    @ColumnInfo(name = "group_details_id")
    private String groupId;

    @ColumnInfo(name = "group_image")
    private String image;

    @ColumnInfo(name = "group_title")
    private String title;

    @ColumnInfo(name = "group_title_bn")
    private String titleBn;

    /**
     * Stored as given; nothing here ties it to BookGroupCount or to the entry rows.
     */
    @ColumnInfo(name = "group_count")
    private int count;

    /**
     * A free-form string; the values that tell authors, publishers and categories apart are chosen
     * by the code that writes the row.
     */
    @ColumnInfo(name = "group_type")
    private String type;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleBn() {
        return titleBn;
    }

    public void setTitleBn(String titleBn) {
        this.titleBn = titleBn;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
