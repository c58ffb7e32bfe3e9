/*
 * Callbacks that signal story editor data changed in the local database, on the server, or in
 * both.
 */
package com.normeno.app.epub.model.ui;

public interface StoryEditorDataChangeListener {
    void onDBDataChangeOnStoryEditor();

    void onServerDataChangeOnStoryEditor();

    void onServerAndDBDataChangeOnStoryEditor();
}
