/*
 * Callback asking the implementer to publish the chapter at the given list position.
 */
package com.normeno.app.epub.model.ui;

public interface ChapterPricingListener {
    void publishChapterNow(int position);
}
