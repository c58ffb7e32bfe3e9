/*
 * Callback asking the implementer to buy the story book with the given id.
 */
package com.normeno.app.epub.model.ui;

public interface StoryBookBuyListener {
    void buyStoryBook(String bookId);
}
