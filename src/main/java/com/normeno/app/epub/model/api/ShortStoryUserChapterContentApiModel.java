package com.normeno.app.epub.model.api;

import json.JsonKey;

/**
 * One chapter content block of a short story.
 */
public class ShortStoryUserChapterContentApiModel {
    @JsonKey("id")
    private long contentId;

    @JsonKey("weight")
    private int weight;

    @JsonKey("type")
    private int type;

    @JsonKey("data")
    private String data;

    /**
     * The next item link; it is null when the key is absent.
     */
    @JsonKey("next")
    private ApiGetModelForStoryBookItem next;

    /**
     * The JSON key name maps to the title field.
     */
    @JsonKey("name")
    private String title;

    @JsonKey("pricing")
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
