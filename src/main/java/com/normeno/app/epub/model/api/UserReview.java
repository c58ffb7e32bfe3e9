/*
 * A plain record of one user review, with a getter and setter for each value: book id, user id,
 * rating, status, text, expert flag, and created and updated times. The fields carry the JSON
 * names directly, so Gson's default binding reads keys such as date_created and last_updated.
 */
package com.normeno.app.epub.model.api;

public class UserReview {
    /**
     * Book and user are plain int ids here, not nested objects as in ReviewItem.
     */
    private int book;
    /**
     * Both timestamps stay raw strings; nothing in this class parses them.
     */
    private String date_created;
    private boolean expert;
    private int id;
    private int rating;
    private int status;
    private String last_updated;
    private String text;
    private int user;

    public int getBook() {
        return book;
    }

    public void setBook(int book) {
        this.book = book;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public boolean isExpert() {
        return expert;
    }

    public void setExpert(boolean expert) {
        this.expert = expert;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }
}
