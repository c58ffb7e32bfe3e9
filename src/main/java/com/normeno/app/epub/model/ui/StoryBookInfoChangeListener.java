/*
 * Callbacks reporting a changed book image, given as a local path, or a changed book name.
 */
package com.normeno.app.epub.model.ui;

public interface StoryBookInfoChangeListener {
    void changedBookImage(String imageLocalPath);
    void changedBookName(String bookName);
}
