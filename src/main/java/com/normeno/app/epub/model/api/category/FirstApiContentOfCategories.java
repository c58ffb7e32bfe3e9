/*
 * Wraps the first categories response, which carries two lists side by side: category info entries
 * and book entries. Either list stays null when its key is absent.
 */
package com.normeno.app.epub.model.api.category;

import com.normeno.app.epub.model.api.EachBookDataFromApi;

import java.util.List;

public class FirstApiContentOfCategories {

    private List<EachCategoryInfoFromApi> categories;
    private List<EachBookDataFromApi> books;

    public List<EachBookDataFromApi> getBooks() {
        return books;
    }

    public List<EachCategoryInfoFromApi> getCategories() {
        return categories;
    }

    public void setBooks(List<EachBookDataFromApi> books) {
        this.books = books;
    }

    public void setCategories(List<EachCategoryInfoFromApi> categories) {
        this.categories = categories;
    }
}
