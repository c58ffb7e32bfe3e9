package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An author or publisher the user follows.
 */
@Entity(tableName = "table_user_subscription")
public class SubscribedItem {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "table_user_subscription_row_id")
    private long rowId;

    /**
     * The item's id on the server, distinct from rowId, which only numbers local rows.
     */
    @ColumnInfo(name = "table_user_subscription_subscribed_id")
    private int subscribedId;

    /**
     * Free text; nothing in this class limits which values it takes.
     */
    @ColumnInfo(name = "table_user_subscription_type")
    private String type;

    @ColumnInfo(name = "table_user_subscription_image")
    private String image;

    @ColumnInfo(name = "table_user_subscription_name")
    private String name;

    @ColumnInfo(name = "table_user_subscription_name_bn")
    private String name_bn;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public int getSubscribedId() {
        return subscribedId;
    }

    public void setSubscribedId(int subscribedId) {
        this.subscribedId = subscribedId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_bn() {
        return name_bn;
    }

    public void setName_bn(String name_bn) {
        this.name_bn = name_bn;
    }
}
