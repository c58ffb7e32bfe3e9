/*
 * Holds the list of per-book entries parsed from an API response behind a plain getter and setter,
 * storing whatever list reference it is given.
 */
package com.normeno.app.epub.model.api.home;

import com.normeno.app.epub.model.api.EachBookDataFromApi;

import java.util.List;

public class BookListModelForAPI {
    private List<EachBookDataFromApi> books;

    public List<EachBookDataFromApi> getBooks() {
        return books;
    }

    public void setBooks(List<EachBookDataFromApi> books) {
        this.books = books;
    }
}
