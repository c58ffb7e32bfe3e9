/*
 * Maps a publish-request record: numeric id and status, plus the book reference, which arrives
 * under key book and is kept as a String.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

public class ApiBookPublishRequestModel {

    @SerializedName("id")
    private int id;

    @SerializedName("book")
    private String bookId;

    @SerializedName("status")
    private int status;

    public String getBookId() {
        return bookId;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
