/*
 * Counts how many authors and how many publishers are followed, bound from "authors" and
 * "publishers". Implementing Serializable lets Java serialization copy both int counts.
 */
package com.normeno.app.epub.model.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FollowingCountMe implements Serializable {
    @SerializedName("authors")
    private int authors;

    @SerializedName("publishers")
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
