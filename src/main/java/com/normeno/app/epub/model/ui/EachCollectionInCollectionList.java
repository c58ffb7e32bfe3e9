package com.normeno.app.epub.model.ui;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A collection card on the home screen; more is the query of its book list.
 * Serializable, as it travels in a fragment's arguments.
 */
public class EachCollectionInCollectionList implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("more")
    private String more;
    @SerializedName("color")
    private int color;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getMore() {
        return more;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
