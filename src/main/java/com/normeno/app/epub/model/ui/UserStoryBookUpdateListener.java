/*
 * Callback asking the implementer to refresh its story book.
 */
package com.normeno.app.epub.model.ui;

public interface UserStoryBookUpdateListener {
    void updateStoryBook();
}
