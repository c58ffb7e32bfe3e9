/*
 * Gson fills these read-only fields from one home-row tile's JSON by the annotated keys. A missing
 * key leaves 0 or null.
 */
package com.normeno.app.epub.model.ui;

import com.google.gson.annotations.SerializedName;

/**
 * An author, publisher or category tile in a home row, with its book and follower counts.
 */
public class EachObjectOtherThanBookForHome {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("name_bn")
    private String name_bn;
    @SerializedName("image")
    private String image;
    /**
     * The singular key follower holds a count, which is 0 when absent.
     */
    @SerializedName("follower")
    private int follower;
    @SerializedName("books")
    private int books;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_bn() {
        return name_bn;
    }

    public String getImage() {
        return image;
    }

    public int getFollower() {
        return follower;
    }

    public int getBooks() {
        return books;
    }

    /**
     * Every field is listed, with the strings in quotes. A null string prints as the text null
     * inside the quotes, e.g. name='null' for a tile sent without a name.
     */
    @Override
    public String toString() {
        return "EachObjectOtherThanBookForHome{id=" + id + ", name='" + name + "', name_bn='" + name_bn
                + "', image='" + image + "', follower=" + follower + ", books=" + books + "}";
    }
}
