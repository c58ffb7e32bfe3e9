package com.normeno.app.epub.model.api;

import java.util.List;

import mf.b_2;

/**
 * Paged list. next and prev hold the adjacent page links and may be null at either end.
 */
public class ApiStorybookListModel {

    @b_2("count")
    private int count;

    @b_2("next")
    private String next;

    @b_2("prev")
    private String prev;

    @b_2("results")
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
