package com.normeno.app.epub.model.api;

import mf.b_2;

/**
 * Minimal book data inside a request. The JSON "id" maps to bookId.
 */
public class ApiEachBookSmallItemForRequestedBook {
    @b_2("id")
    private int bookId;

    @b_2("cover")
    private String cover;

    @b_2("title")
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
