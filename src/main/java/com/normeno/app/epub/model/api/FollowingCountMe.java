package com.normeno.app.epub.model.api;

import java.io.Serializable;

import json.JsonKey;

/**
 * Serializable so it can be passed between screens. Counts default to zero when absent.
 */
public class FollowingCountMe implements Serializable {
    @JsonKey("authors")
    private int authors;

    @JsonKey("publishers")
    private int publishers;

    public int getAuthors() {
        return authors;
    }

    public int getPublishers() {
        return publishers;
    }

    public void setAuthors(int authors) {
        this.authors = authors;
    }

    public void setPublishers(int publishers) {
        this.publishers = publishers;
    }
}
