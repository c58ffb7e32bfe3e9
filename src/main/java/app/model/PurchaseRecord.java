package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A store purchase that is not consumed yet.
 */
@Entity(tableName = "purchased_object_not_consumed")
public class PurchaseRecord {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "purchased_object_not_consumed_row_id")
    private long rowId;

    @ColumnInfo(name = "book_id")
    private String bookId;

    @ColumnInfo(name = "book_name")
    private String bookName;

    /**
     * A string under current_time_stamp whose format is set by the writer; text ordering matches
     * time order only for fixed-width values.
     */
    @ColumnInfo(name = "current_time_stamp")
    private String timeStamp;

    /**
     * Nothing here makes the token unique, so one purchase can be stored twice.
     */
    @ColumnInfo(name = "purchased_token")
    private String purchasedToken;

    @ColumnInfo(name = "product_id")
    private String productId;

    /**
     * Gift phone and email are nullable strings, and nothing here requires either one.
     */
    @ColumnInfo(name = "gift_phone")
    private String giftPhone;

    @ColumnInfo(name = "gift_email")
    private String giftEmail;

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

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPurchasedToken() {
        return purchasedToken;
    }

    public void setPurchasedToken(String purchasedToken) {
        this.purchasedToken = purchasedToken;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGiftPhone() {
        return giftPhone;
    }

    public void setGiftPhone(String giftPhone) {
        this.giftPhone = giftPhone;
    }

    public String getGiftEmail() {
        return giftEmail;
    }

    public void setGiftEmail(String giftEmail) {
        this.giftEmail = giftEmail;
    }
}
