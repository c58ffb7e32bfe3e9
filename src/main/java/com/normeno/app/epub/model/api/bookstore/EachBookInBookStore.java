/*
 * Represents one book in a bookstore group, read from snake_case JSON keys through
 * @SerializedName. Price, discount and rating stay as strings, so any code that needs to do
 * arithmetic on them must parse them first, and a missing key leaves that string null.
 */
package com.normeno.app.epub.model.api.bookstore;

import com.google.gson.annotations.SerializedName;

public class EachBookInBookStore {

    @SerializedName("author_names")
    private String authorNames;

    @SerializedName("book_desc")
    private String bookDesc;

    @SerializedName("book_id")
    private String bookId;

    @SerializedName("book_name")
    private String bookName;

    /**
     * Kept as the raw string from the response. No unit or format is enforced here, so a value
     * such as "15" has to be parsed before it can be used in arithmetic.
     */
    @SerializedName("discount")
    private String discount;

    @SerializedName("img_url")
    private String imgUrl;

    /**
     * Gson sets the field directly because of the annotation. The accessor pair is named isNew()
     * and setNew(), so any mapper that works from bean property names would see a property called
     * "new".
     */
    @SerializedName("is_new")
    private boolean isNew;

    /**
     * Like discount and rating, this is kept as a string, and a missing key leaves it null.
     */
    @SerializedName("old_price")
    private String oldPrice;

    @SerializedName("rating")
    private String rating;

    public String getAuthorNames() {
        return authorNames;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getDiscount() {
        return discount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getRating() {
        return rating;
    }

    public void setAuthorNames(String authorNames) {
        this.authorNames = authorNames;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
