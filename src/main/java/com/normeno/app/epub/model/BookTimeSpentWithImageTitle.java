/*
 * Carries a book's id, cover and title together with an int time-spent value. Each field is set on
 * its own through a setter, with no validation and defaults of null or zero.
 */
package com.normeno.app.epub.model;

public class BookTimeSpentWithImageTitle {
    private String bookId;
    private String cover;
    private String title;
    /**
     * Its unit isn't fixed by this class; it reads 0 until setTimeSpent is called.
     */
    private int timeSpent;

    public String getBookId() {
        return bookId;
    }

    public String getCover() {
        return cover;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public String getTitle() {
        return title;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
