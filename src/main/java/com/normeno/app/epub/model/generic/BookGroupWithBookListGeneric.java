/*
 * Pairs one group count record with the list of books in that group; both fields start null and
 * are read and replaced through plain accessors.
 */
package com.normeno.app.epub.model.generic;

import java.util.List;

import app.model.BookGroupCount;
import app.model.BookInfo;

public class BookGroupWithBookListGeneric {

    /**
     * Set independently of bookList, so nothing ties the group's count to the size of the list.
     */
    private BookGroupCount bookGroup;

    //List of all books in that group
    private List<BookInfo> bookList;

    public BookGroupCount getBookGroup() {
        return bookGroup;
    }

    public List<BookInfo> getBookList() {
        return bookList;
    }

    public void setBookGroup(BookGroupCount bookGroup) {
        this.bookGroup = bookGroup;
    }

    public void setBookList(List<BookInfo> bookList) {
        this.bookList = bookList;
    }

}
