/*
 * Summarizes one story book from an API list, with a getter and setter for each value: id, title,
 * cover, prices, discount, status, review count, paid flag, categories and publish status. Gson
 * binds every field through its SerializedName key, so the Java names can differ from the JSON
 * ones.
 */
package com.normeno.app.epub.model.api;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Story book summary mapped through SerializedName annotations.
 */
public class EachStoryBookModelFromApi {
    @SerializedName("id")
    private int id;

    /**
     * Price and discount arrive as strings, and a separate "price_android" key supplies the value
     * kept in priceAndroid.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("discount")
    private String discount;

    @SerializedName("status")
    private int status;

    /**
     * The JSON key is "paid". Gson sets this field from it, and isPaid and setPaid read and change
     * it.
     */
    @SerializedName("paid")
    private boolean isPaid;

    @SerializedName("reviews")
    private int reviews;

    @SerializedName("title")
    private String title;

    @SerializedName("cover")
    private String cover;

    /**
     * Reuses BookDetailsFromServer.Category. The list stays null when the key is missing, so
     * callers should check it before iterating.
     */
    @SerializedName("categories")
    private ArrayList<BookDetailsFromServer.Category> categories;

    @SerializedName("price_android")
    private String priceAndroid;

    /**
     * Boxed, unlike status, so an absent or null "publish_status" yields null instead of 0.
     */
    @SerializedName("publish_status")
    private Integer publishStatus;


    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public int getReviews() {
        return reviews;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public ArrayList<BookDetailsFromServer.Category> getCategories() {
        return categories;
    }

    public String getPriceAndroid() {
        return priceAndroid;
    }

    public Integer getPublishStatus() {
        return publishStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public void setReviews(int reviews) {
        this.reviews = reviews;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCategories(ArrayList<BookDetailsFromServer.Category> categories) {
        this.categories = categories;
    }

    public void setPriceAndroid(String priceAndroid) {
        this.priceAndroid = priceAndroid;
    }

    public void setPublishStatus(Integer publishStatus) {
        this.publishStatus = publishStatus;
    }
}
