package com.normeno.app.epub.model.api;

import java.util.ArrayList;

import json.JsonKey;

/**
 * Publisher profile page data. The lists may be null when the keys are absent, so callers should
 * check them before iterating.
 */
public class PublisherProfileDetailsFromServer {
    @JsonKey("books_count")
    private int bookCount;

    @JsonKey("books")
    private ArrayList<EachBookDataFromApi> books;

    @JsonKey("selected_review")
    private SelectedReviewInAuthorOrPublisher selectedReview;

    @JsonKey("best_sellers")
    private ArrayList<BestSellerBookInAuthorOrPublisher> bestSellers;

    /**
     * This is the only setter, so the follower count can be changed locally, for example after a
     * follow action, without fetching the profile again.
     */
    @JsonKey("followers")private int followers;

    @JsonKey("following")
    private int following;

    @JsonKey("publisher")
    private PublisherFromServer publisher;

    /**
     * The JSON key me maps to the current user's follow and bell state.
     */
    @JsonKey("me")private FollowingMe followingMe;

    public int getBookCount() {
        return bookCount;
    }

    public ArrayList<EachBookDataFromApi> getBooks() {
        return books;
    }

    public SelectedReviewInAuthorOrPublisher getSelectedReview() {
        return selectedReview;
    }

    public ArrayList<BestSellerBookInAuthorOrPublisher> getBestSellers() {
        return bestSellers;
    }

    public int getFollowers() {
        return followers;
    }

    public int getFollowing() {
        return following;
    }

    public PublisherFromServer getPublisher() {
        return publisher;
    }

    public FollowingMe getFollowingMe() {
        return followingMe;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }
}
