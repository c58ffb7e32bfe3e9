package com.normeno.app.epub.model;

import mf.b_2;

/**
 * A user's collection; books is a count here, not a list of books.
 */
public class Collection {

    @b_2("uid")
    private String uid;
    @b_2("name")
    private String name;
    @b_2("books")
    private Integer books;

    public Integer getBooks() {
        return books;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public void setBooks(Integer books) {
        this.books = books;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
