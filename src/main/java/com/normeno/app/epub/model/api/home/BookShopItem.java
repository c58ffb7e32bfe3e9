/*
 * Gson maps the spotlight book's JSON onto these fields by the annotated keys, and there are no
 * setters. The keys match EachBookDataFromApi, except that price_android takes the place of
 * availability_date.
 */
package com.normeno.app.epub.model.api.home;

import com.google.gson.annotations.SerializedName;

import com.normeno.app.epub.model.api.AuthorFromServer;

import java.util.List;

/**
 * The spotlight book of the home screen; price_android is the store price text, when set.
 */
public class BookShopItem {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    /**
     * This is text, not a number, as are discount and rating, so any parsing is left to the
     * caller.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("discount")
    private String discount;
    @SerializedName("rating")
    private String rating;
    @SerializedName("reviews")
    private int reviews;
    @SerializedName("type")
    private int type;
    @SerializedName("paid")
    private boolean paid;
    @SerializedName("pre_order")
    private boolean preOrder;
    @SerializedName("authors")
    private List<AuthorFromServer> authors;
    /**
     * The field is named priceAndroid, but its getter keeps the JSON spelling, getPrice_android.
     * It is null when the server omits the key, so a caller choosing between it and price has to
     * handle null.
     */
    @SerializedName("price_android")
    private String priceAndroid;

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

    public int getType() {
        return type;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isPreOrder() {
        return preOrder;
    }

    public List<AuthorFromServer> getAuthors() {
        return authors;
    }

    public String getPrice_android() {
        return priceAndroid;
    }
}
