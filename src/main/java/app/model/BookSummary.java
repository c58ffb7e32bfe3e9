/*
 * A Room row for the local cart that carries a subset of the BookInfo columns under the same
 * names, so a cached book copies across field by field. Being Serializable, it can travel in a
 * Bundle or Intent extra. With no serialVersionUID declared, the JVM derives one from the class
 * shape, so adding or renaming a field changes it.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A book in the local cart.
 */
@Entity(tableName = "table_cart")
public class BookSummary implements Serializable {

    /**
     * Room generates this on insert while it is 0; the cart is keyed by this, not by the book id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "table_cart_row_id")
    private long rowId;

    /**
     * There is no unique constraint, so adding the same book twice yields two cart rows unless the
     * caller checks first.
     */
    @ColumnInfo(name = "book_id")
    private String bookId;

    @ColumnInfo(name = "img_url")
    private String imgUrl;

    @ColumnInfo(name = "book_name")
    private String bookName;

    @ColumnInfo(name = "comma_separated_author_names")
    private String commaSeparatedAuthorNames;

    @ColumnInfo(name = "comma_separated_author_names_bn")
    private String commaSeparatedAuthorNamesBn;

    /**
     * Price strings as received; a cart total needs them parsed to numbers first.
     */
    @ColumnInfo(name = "old_price")
    private String oldPrice;

    @ColumnInfo(name = "rating")
    private String rating;

    @ColumnInfo(name = "discount")
    private String discount;

    /**
     * Room stores this as 0 or 1.
     */
    @ColumnInfo(name = "is_paid")
    private boolean isPaid;

    /**
     * The same int type column as in BookInfo; its values are not defined here.
     */
    @ColumnInfo(name = "type")
    private int type;

    /**
     * Together with availabilityDate below, this copies the book's pre-order state into the cart
     * row.
     */
    @ColumnInfo(name = "pre_order")
    private boolean isPreOrder;

    /**
     * A text date; nothing here compares it with the current time.
     */
    @ColumnInfo(name = "availability_date")
    private String availabilityDate;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCommaSeparatedAuthorNames() {
        return commaSeparatedAuthorNames;
    }

    public void setCommaSeparatedAuthorNames(String commaSeparatedAuthorNames) {
        this.commaSeparatedAuthorNames = commaSeparatedAuthorNames;
    }

    public String getCommaSeparatedAuthorNamesBn() {
        return commaSeparatedAuthorNamesBn;
    }

    public void setCommaSeparatedAuthorNamesBn(String commaSeparatedAuthorNamesBn) {
        this.commaSeparatedAuthorNamesBn = commaSeparatedAuthorNamesBn;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPreOrder() {
        return isPreOrder;
    }

    public void setPreOrder(boolean isPreOrder) {
        this.isPreOrder = isPreOrder;
    }

    public String getAvailabilityDate() {
        return availabilityDate;
    }

    public void setAvailabilityDate(String availabilityDate) {
        this.availabilityDate = availabilityDate;
    }
}
