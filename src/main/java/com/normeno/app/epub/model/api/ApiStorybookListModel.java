/*
 * Holds one page of story books from key results, with a total count and next and prev kept as raw
 * strings; nothing here parses or follows them.
 */
package com.normeno.app.epub.model.api;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ApiStorybookListModel {

    @SerializedName("count")
    private int count;

    @SerializedName("next")
    private String next;

    @SerializedName("prev")
    private String prev;

    /**
     * Null when results is absent; count is read separately and is not derived from this list's
     * size.
     */
    @SerializedName("results")
    private List<EachStoryBookModelFromApi> bookList;

    public List<EachStoryBookModelFromApi> getBookList() {
        return bookList;
    }

    public int getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public String getPrev() {
        return prev;
    }
}
