package com.normeno.app.epub.model.api;

import java.util.List;

import mf.b_2;

/**
 * One page of requested books: count is the server total, items holds only this page.
 */
public class ApiBookListItemForRequestedBook {
    @b_2("count")
    private int count;

    @b_2("items")
    public List<ApiEachBookItemForRequestedBook> requestedBookList;

    public int getCount() {
        return count;
    }

    public List<ApiEachBookItemForRequestedBook> getRequestedBookList() {
        return requestedBookList;
    }
}
