/*
 * Wraps a response holding only the list of books for one category; the list stays null when the
 * response has no books.
 */
package com.normeno.app.epub.model.api.category;

import com.normeno.app.epub.model.api.EachBookDataFromApi;

import java.util.List;

public class ApiContentBookListByCategoryId {

    private List<EachBookDataFromApi> books;

    public List<EachBookDataFromApi> getBooks() {
        return books;
    }

    public void setBooks(List<EachBookDataFromApi> books) {
        this.books = books;
    }
}
