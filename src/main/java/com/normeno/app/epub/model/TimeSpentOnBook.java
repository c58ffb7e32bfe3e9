/*
 * Links a book id string to an int time-spent value, with plain getters and setters and defaults
 * of null and zero.
 */
package com.normeno.app.epub.model;

public class TimeSpentOnBook {
    private int timeSpent;
    private String bookId;

    public String getBookId() {
        return bookId;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }
}
