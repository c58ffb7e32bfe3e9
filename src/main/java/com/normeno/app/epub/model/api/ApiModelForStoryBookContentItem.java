/*
 * Uses the same keys as ApiGetModelForStoryBookItem plus data, the item's content as a string;
 * name is stored in title and id in draftId. Unlike that class, it is not Serializable.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

public class ApiModelForStoryBookContentItem {
    @SerializedName("type")
    private int type;

    @SerializedName("weight")
    private int weight;

    @SerializedName("name")
    private String title;

    @SerializedName("pricing")
    private int pricing;

    /**
     * Raw string under key data, returned as is; null if the key is absent.
     */
    @SerializedName("data")
    private String data;

    @SerializedName("id")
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
