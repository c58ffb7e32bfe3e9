package com.normeno.app.epub.model.api.profile;

/**
 * The profile of the user who wrote a review, as the review list sends it.
 */
public class UserProfileAPIModel {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
