package com.normeno.app.epub.model.api;

import mf.b_2;

/**
 * Publish request record. "book" arrives as a String even though book ids elsewhere are ints.
 */
public class ApiBookPublishRequestModel {

    @b_2("id")
    private int id;

    @b_2("book")
    private String bookId;

    @b_2("status")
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
