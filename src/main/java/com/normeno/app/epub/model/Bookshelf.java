/*
 * Gson-mapped record for one bookshelf entry, with each field bound to the JSON key of the same
 * name. UserProfile holds a list of these in its bookshelves field.
 */
package com.normeno.app.epub.model;

import com.google.gson.annotations.SerializedName;

public class Bookshelf {

    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("author")
    private String author;
    @SerializedName("image")
    private String image;
    /**
     * Boxed Integer, so it stays null when the JSON lacks the key; unboxing getRead() into an int
     * would then throw NullPointerException.
     */
    @SerializedName("read")
    private Integer read;

    public String getAuthor() {
        return author;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Integer getRead() {
        return read;
    }

    public String getUid() {
        return uid;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRead(Integer read) {
        this.read = read;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
