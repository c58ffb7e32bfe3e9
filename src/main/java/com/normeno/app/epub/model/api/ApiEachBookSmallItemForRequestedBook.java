/*
 * Holds the short book summary nested in a requested-book entry; the JSON key id is stored as
 * bookId, and cover and title are kept as strings.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

public class ApiEachBookSmallItemForRequestedBook {
    @SerializedName("id")
    private int bookId;

    @SerializedName("cover")
    private String cover;

    @SerializedName("title")
    private String title;

    public int getBookId() {
        return bookId;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }
}
