package com.normeno.app.epub.model.api;

import mf.b_2;

/**
 * Like ApiGetModelForStoryBookItem, but also carries the content in "data".
 */
public class ApiModelForStoryBookContentItem {
    @b_2("type")
    private int type;

    @b_2("weight")
    private int weight;

    @b_2("name")
    private String title;

    @b_2("pricing")
    private int pricing;

    @b_2("data")
    private String data;

    @b_2("id")
    private long draftId;

    public String getData() {
        return data;
    }

    public long getDraftId() {
        return draftId;
    }

    public int getPricing() {
        return pricing;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }
}
