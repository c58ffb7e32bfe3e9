package com.normeno.app.epub.model.api;

import json.JsonKey;

/**
 * Story post data. Only the cover, id and title fields are exposed through getters; the other
 * mapped fields are read but have no accessors here.
 */
public class StoryPostApiModel {
    @JsonKey("id")
    private int id;

    @JsonKey("cover")
    private String cover;

    @JsonKey("title")
    private String title;

    @JsonKey("status")
    private int status;

    @JsonKey("description")
    private String description;

    @JsonKey("language")
    private int language;

    @JsonKey("type")
    private int type;

    @JsonKey("paid")
    private boolean isPaid;

    @JsonKey("featured")
    private boolean isFeatured;

    @JsonKey("price")
    private String price;

    @JsonKey("discount")
    private String discount;

    @JsonKey("price_android")
    private String priceAndroid;

    /**
     * The JSON key is camel case publishedDate, unlike the snake_case keys used elsewhere.
     */
    @JsonKey("publishedDate")
    private String date_published;

    @JsonKey("rating")
    private String rating;

    @JsonKey("downloads")
    private int downloads;

    @JsonKey("reviews")
    private int reviews;

    @JsonKey("pages")
    private int pages;

    @JsonKey("has_preview")
    private boolean hasPreview;

    @JsonKey("share_url")
    private String shareUrl;

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
