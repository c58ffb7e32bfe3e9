package com.normeno.app.epub.model;

import com.google.gson.annotations.SerializedName;

/**
 * An event banner on the home screen.
 */
public class EachEventModelInHome {
    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
