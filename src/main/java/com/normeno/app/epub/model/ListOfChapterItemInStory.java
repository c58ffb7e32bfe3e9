/*
 * Wraps a list of chapter entries, storing and returning the same list reference with no copy or
 * null check.
 */
package com.normeno.app.epub.model;

import java.util.List;

public class ListOfChapterItemInStory {
    private List<EachChapterItemInStoryInList> list;

    public List<EachChapterItemInStoryInList> getList() {
        return list;
    }

    public void setList(List<EachChapterItemInStoryInList> list) {
        this.list = list;
    }
}
