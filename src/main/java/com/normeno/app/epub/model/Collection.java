/*
 * Gson-mapped collection entry with uid and name strings and a book count; UserProfile keeps a
 * list of these.
 */
package com.normeno.app.epub.model;

import com.google.gson.annotations.SerializedName;

public class Collection {

    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    /**
     * A count held as an Integer, not a list of books; it stays null when the JSON omits it.
     */
    @SerializedName("books")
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
