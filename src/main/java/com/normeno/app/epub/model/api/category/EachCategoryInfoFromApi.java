/*
 * Gson fills the fields from one category JSON object by the annotated keys. Every field also has
 * a setter, so an instance can be built or edited in code as well as parsed.
 */
package com.normeno.app.epub.model.api.category;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One category with the number of books in it; it travels in fragment arguments.
 */
public class EachCategoryInfoFromApi implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("name_bn")
    private String name_bn;
    @SerializedName("image")
    private String image;
    /**
     * This is the number of books in the category, not a list of them. It is 0 when the key is
     * absent.
     */
    @SerializedName("books")
    private int books;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_bn() {
        return name_bn;
    }

    public void setName_bn(String name_bn) {
        this.name_bn = name_bn;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getBooks() {
        return books;
    }

    public void setBooks(int books) {
        this.books = books;
    }
}
