/*
 * Maps a full story post from JSON through SerializedName keys, covering pricing, status,
 * language, type, counts, rating, preview flag, share link and publish date. Only cover, id and
 * title have getters, so the other parsed values cannot be read from outside the class.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

public class StoryPostApiModel {
    @SerializedName("id")
    private int id;

    @SerializedName("cover")
    private String cover;

    @SerializedName("title")
    private String title;

    @SerializedName("status")
    private int status;

    @SerializedName("description")
    private String description;

    @SerializedName("language")
    private int language;

    @SerializedName("type")
    private int type;

    @SerializedName("paid")
    private boolean isPaid;

    @SerializedName("featured")
    private boolean isFeatured;

    @SerializedName("price")
    private String price;

    @SerializedName("discount")
    private String discount;

    @SerializedName("price_android")
    private String priceAndroid;

    /**
     * The JSON key is camel-case "publishedDate", while the field uses an underscore name.
     */
    @SerializedName("publishedDate")
    private String date_published;

    /**
     * Rating arrives as a string, unlike the int download, review and page counts.
     */
    @SerializedName("rating")
    private String rating;

    @SerializedName("downloads")
    private int downloads;

    @SerializedName("reviews")
    private int reviews;

    @SerializedName("pages")
    private int pages;

    @SerializedName("has_preview")
    private boolean hasPreview;

    @SerializedName("share_url")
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
