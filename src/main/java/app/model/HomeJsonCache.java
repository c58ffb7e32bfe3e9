package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The last home content JSON, kept for offline start.
 */
@Entity(tableName = "table_home_content")
public class HomeJsonCache {

    /**
     * A rowId left at 0 on insert lets Room assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "table_home_content_row_id")
    private long rowId;

    @ColumnInfo(name = "home_json_string")
    private String homeJsonString;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getHomeJsonString() {
        return homeJsonString;
    }

    public void setHomeJsonString(String homeJsonString) {
        this.homeJsonString = homeJsonString;
    }
}
