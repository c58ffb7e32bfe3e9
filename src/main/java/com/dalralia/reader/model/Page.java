package com.dalralia.reader.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The position the reader page reports: the spine item shown and how many spine items there are.
 */
public class Page {
    public final int spineIndex;
    public final int spineCount;
    public final String href;

    public Page(int spineIndex, int spineCount, String href) {
        this.spineIndex = spineIndex;
        this.spineCount = spineCount;
        this.href = href;
    }

    public static Page fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new Page(object.getInt("spineIndex"), object.optInt("spineCount"), object.optString("href"));
    }
}
