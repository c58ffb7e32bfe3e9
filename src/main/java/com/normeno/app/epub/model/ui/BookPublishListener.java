/*
 * Callback that reports, through one boolean, whether publishing a book succeeded.
 */
package com.normeno.app.epub.model.ui;

public interface BookPublishListener {
    void publishedBookSuccessFully(boolean isPublished);
}
