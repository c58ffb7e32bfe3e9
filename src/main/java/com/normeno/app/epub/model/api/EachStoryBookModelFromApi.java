package com.normeno.app.epub.model.api;

import java.util.ArrayList;

import json.JsonKey;

/**
 * Story book summary mapped through JsonKey annotations.
 */
public class EachStoryBookModelFromApi {
    @JsonKey("id")
    private int id;

    /**
     * Price, discount and the Android price are strings; callers must parse them and handle null.
     */
    @JsonKey("price")
    private String price;

    @JsonKey("discount")
    private String discount;

    @JsonKey("status")
    private int status;

    /**
     * The JSON key is paid, while the field is isPaid; the setter writes the field directly.
     */
    @JsonKey("paid")
    private boolean isPaid;

    @JsonKey("reviews")
    private int reviews;

    @JsonKey("title")
    private String title;

    @JsonKey("cover")
    private String cover;

    @JsonKey("categories")
    private ArrayList<BookDetailsFromServer.Category> categories;

    @JsonKey("price_android")
    private String priceAndroid;

    /**
     * This is a boxed Integer, so an absent publish_status stays null, while the int status
     * defaults to zero.
     */
    @JsonKey("publish_status")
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
