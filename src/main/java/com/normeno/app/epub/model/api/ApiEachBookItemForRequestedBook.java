package com.normeno.app.epub.model.api;

import mf.b_2;

/**
 * One requested-book entry. Its "id" is the request's id; the book's own id is in
 * book.getBookId().
 */
public class ApiEachBookItemForRequestedBook {

    @b_2("id")
    private int id;

    @b_2("book")
    private ApiEachBookSmallItemForRequestedBook book;

    /**
     * Null unless the server sends a value, for example while no rejection exists.
     */
    @b_2("reject_reason")
    private String rejectReason;

    @b_2("response")
    private String response;

    @b_2("date_created")
    private String dateCreated;

    @b_2("status")
    private int status;

    public ApiEachBookSmallItemForRequestedBook getBook() {
        return book;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public int getId() {
        return id;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }
}
