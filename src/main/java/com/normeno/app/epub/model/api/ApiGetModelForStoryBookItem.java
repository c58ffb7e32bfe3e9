/*
 * Describes one chapter item read from keys type, weight, name, pricing and id, with name stored
 * in title and id in draftId, a long. It implements Serializable, so BookDetailsFromServer's
 * chapter list can go through Java serialization along with the book.
 */
package com.normeno.app.epub.model.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ApiGetModelForStoryBookItem implements Serializable {

    @SerializedName("type")
    private int type;

    @SerializedName("weight")
    private int weight;

    @SerializedName("name")
    private String title;

    @SerializedName("pricing")
    private int pricing;

    @SerializedName("id")
    private long draftId;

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
