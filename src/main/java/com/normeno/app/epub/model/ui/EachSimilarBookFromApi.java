/*
 * Gson fills these read-only fields from one similar-book JSON object by the annotated keys.
 * Unlike the list and home book classes, it reads no pre_order key, so an instance carries no
 * pre-order state.
 */
package com.normeno.app.epub.model.ui;

import com.google.gson.annotations.SerializedName;

import com.normeno.app.epub.model.api.AuthorFromServer;

import java.util.List;

/**
 * A book similar to the one on the detail screen; its type arrives as book_type.
 */
public class EachSimilarBookFromApi {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("price")
    private String price;
    @SerializedName("discount")
    private String discount;
    @SerializedName("rating")
    private String rating;
    @SerializedName("reviews")
    private int reviews;
    /**
     * The annotation, not the field name, decides that the key read is book_type. Callers reach
     * the value through getBook_type.
     */
    @SerializedName("book_type")
    private int bookType;
    @SerializedName("paid")
    private boolean paid;
    /**
     * This is null when the key is absent.
     */
    @SerializedName("authors")
    private List<AuthorFromServer> authors;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getRating() {
        return rating;
    }

    public int getReviews() {
        return reviews;
    }

    public int getBook_type() {
        return bookType;
    }

    public boolean isPaid() {
        return paid;
    }

    public List<AuthorFromServer> getAuthors() {
        return authors;
    }
}
