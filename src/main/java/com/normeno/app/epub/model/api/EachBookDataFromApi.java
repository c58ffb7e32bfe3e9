/*
 * Gson maps one book-list JSON object onto these fields by the annotated keys. For preOrder and
 * availabilityDate the Java name differs from the key, so a rename of the field keeps parsing
 * working, but a change to the annotation value does not. Only availabilityDate can be changed
 * after parsing, through its setter.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One book in a book list from the API. Price, discount and rating arrive as strings.
 */
public class EachBookDataFromApi {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    /**
     * Price is kept as text, so any arithmetic on price or discount needs the caller to parse it
     * first. It is null when the key is absent.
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
     * This is null unless the response has an availability_date key, and the setter can replace it
     * afterwards.
     */
    @SerializedName("availability_date")
    private String availabilityDate;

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

    public String getAvailabilityDate() {
        return availabilityDate;
    }

    public void setAvailabilityDate(String availabilityDate) {
        this.availabilityDate = availabilityDate;
    }
}
