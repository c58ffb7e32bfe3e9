package com.normeno.app.epub.model.api;

import java.io.Serializable;

import mf.b_2;

/**
 * Chapter entry of a story book. Serializable so it can travel inside BookDetailsFromServer; the
 * JSON "name" maps to title and "id" to draftId.
 */
public class ApiGetModelForStoryBookItem implements Serializable {

    @b_2("type")
    private int type;

    @b_2("weight")
    private int weight;

    @b_2("name")
    private String title;

    @b_2("pricing")
    private int pricing;

    /**
     * Kept as long because the id may exceed the int range.
     */
    @b_2("id")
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
