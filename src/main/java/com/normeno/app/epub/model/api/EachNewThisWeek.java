/*
 * Carries one entry of a weekly new-books list with a getter and setter for each field. The id,
 * name, description, image address, prices, discount and rating are all strings, plus a new-book
 * flag.
 */
package com.normeno.app.epub.model.api;

public class EachNewThisWeek {
    /**
     * Discount, old price and rating stay strings, so any arithmetic or formatting must parse them
     * first.
     */
    private String bookDesc, bookId, bookName, discount, imgURL, oldPrice, rating;
    /**
     * Gson's default binding reads this flag from the key "isNewBook", while its accessors are
     * named isNewBook and setNewBook.
     */
    private boolean isNewBook;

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

    public String getImgURL() {
        return imgURL;
    }

    public boolean isNewBook() {
        return isNewBook;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getRating() {
        return rating;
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

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setNewBook(boolean isNewBook) {
        this.isNewBook = isNewBook;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
