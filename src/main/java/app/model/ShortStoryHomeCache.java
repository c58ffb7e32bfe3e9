package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The last short story home JSON.
 */
@Entity(tableName = "table_home_content_short_story")
public class ShortStoryHomeCache {

    /**
     * Room treats 0 as unset and assigns a new id when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "table_home_content_short_story_row_id")
    private long rowId;

    @ColumnInfo(name = "home_json_string_short_story")
    private String homeJsonStringForShortStory;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getHomeJsonStringForShortStory() {
        return homeJsonStringForShortStory;
    }

    public void setHomeJsonStringForShortStory(String homeJsonStringForShortStory) {
        this.homeJsonStringForShortStory = homeJsonStringForShortStory;
    }
}
