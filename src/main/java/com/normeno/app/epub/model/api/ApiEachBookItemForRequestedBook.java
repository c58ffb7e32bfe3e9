/*
 * Describes one requested-book entry parsed by Gson: its own id, status and creation date, the
 * reject reason and response texts, and a nested ApiEachBookSmallItemForRequestedBook for the book
 * itself.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

public class ApiEachBookItemForRequestedBook {

    @SerializedName("id")
    private int id;

    /**
     * Nested object under key book; null when the entry has no book key.
     */
    @SerializedName("book")
    private ApiEachBookSmallItemForRequestedBook book;

    @SerializedName("reject_reason")
    private String rejectReason;

    @SerializedName("response")
    private String response;

    @SerializedName("date_created")
    private String dateCreated;

    @SerializedName("status")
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
