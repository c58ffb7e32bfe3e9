/*
 * One review with its text, rating, status, id, last-updated time and expert flag, plus the
 * reviewer as a nested profile. Gson binds most fields by their own names, while the "user" key
 * maps to userProfileAPIModel through SerializedName.
 */
package com.normeno.app.epub.model.api;

import com.normeno.app.epub.model.api.profile.UserProfileAPIModel;

import com.google.gson.annotations.SerializedName;

public class ReviewItem {
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    private String last_updated;
    private boolean expert;
    /**
     * Here the "user" value is a whole profile object read as UserProfileAPIModel, whereas
     * UserReview keeps only a numeric user id.
     */
    @SerializedName("user")
    private UserProfileAPIModel userProfileAPIModel;
    private int rating;
    private int id;
    private int status;
    private String text;

    public String getLast_updated() {
        return last_updated;
    }

    public int getRating() {
        return rating;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public void setExpert(boolean expert) {
        this.expert = expert;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserProfileAPIModel getUserProfileAPIModel() {
        return userProfileAPIModel;
    }

    public void setUserProfileAPIModel(UserProfileAPIModel userProfileAPIModel) {
        this.userProfileAPIModel = userProfileAPIModel;
    }
}
