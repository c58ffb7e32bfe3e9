/*
 * Holds one chapter's content from the API, all read-only: a long id, weight, type, raw data
 * string, title, pricing and a nested next item.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

public class ShortStoryUserChapterContentApiModel {
    @SerializedName("id")
    private long contentId;

    @SerializedName("weight")
    private int weight;

    @SerializedName("type")
    private int type;

    @SerializedName("data")
    private String data;

    /**
     * Parsed as ApiGetModelForStoryBookItem, and null when the reply has no "next" key.
     */
    @SerializedName("next")
    private ApiGetModelForStoryBookItem next;

    /**
     * The JSON key is "name", exposed here as title.
     */
    @SerializedName("name")
    private String title;

    @SerializedName("pricing")
    private int pricing;

    public long getContentId() {
        return contentId;
    }

    public int getWeight() {
        return weight;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public ApiGetModelForStoryBookItem getNext() {
        return next;
    }

    public String getTitle() {
        return title;
    }

    public int getPricing() {
        return pricing;
    }
}
