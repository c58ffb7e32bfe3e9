/*
 * Describes a bookshelf book that may not be on the device yet, with its id, title, image, type,
 * owner id, download and pre-order flags and two timestamp strings. Extending
 * GenericBookShelfModel lets it sort alongside other shelf item types, and that comparison reads
 * insertionTime from this class.
 */
package com.normeno.app.epub.model;

public class EachNotDownloadedBookInBookShelf extends GenericBookShelfModel {
    private String bookId;
    private String title;
    private String image;
    /**
     * Both boolean flags start false until their setters run.
     */
    private boolean isDownloaded;
    private int bookType;
    private int userId;
    /**
     * Kept as raw text; nothing here parses or checks it.
     */
    private String availabilityDate;
    private boolean isPreOrder;
    /**
     * A string, not a number: GenericBookShelfModel parses it with
     * AppUtils.getTimeInMillisFromDateTimeInString to put newer items first, so its text must
     * match the format that parser reads.
     */
    private String insertionTime;

    public String getAvailabilityDate() {
        return availabilityDate;
    }

    public String getBookId() {
        return bookId;
    }

    public int getBookType() {
        return bookType;
    }

    public String getImage() {
        return image;
    }

    public String getInsertionTime() {
        return insertionTime;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isPreOrder() {
        return isPreOrder;
    }

    public void setAvailabilityDate(String availabilityDate) {
        this.availabilityDate = availabilityDate;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInsertionTime(String insertionTime) {
        this.insertionTime = insertionTime;
    }

    public void setPreOrder(boolean preOrder) {
        isPreOrder = preOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
