/*
 * Wraps a page of requested-book entries, with the total from key count and the entries from key
 * items.
 */
package com.normeno.app.epub.model.api;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ApiBookListItemForRequestedBook {
    @SerializedName("count")
    private int count;

    /**
     * Public and also exposed by the getter; null when items is absent, empty for an empty array.
     */
    @SerializedName("items")
    public List<ApiEachBookItemForRequestedBook> requestedBookList;

    public int getCount() {
        return count;
    }

    public List<ApiEachBookItemForRequestedBook> getRequestedBookList() {
        return requestedBookList;
    }
}
