/*
 * Holds one Gson-mapped string read from the JSON key "books"; its getter and setter pass that
 * string through unchanged.
 */
package com.normeno.app.epub.model;

import com.google.gson.annotations.SerializedName;

public class BookListForSearchBook {
    @SerializedName("books")
    private String books;

    public String getBooks() {
        return books;
    }
    public void setBooks(String books) {
        this.books = books;
    }
}
