/*
 * Gathers everything a publisher profile reply holds: the PublisherFromServer record, book count,
 * book list, a selected review, best sellers, follower and following totals, and the caller's own
 * following flags. Gson builds each nested object from its key, and the single setter lets code
 * change the follower total after parsing.
 */
package com.normeno.app.epub.model.api;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PublisherProfileDetailsFromServer {
    @SerializedName("books_count")
    private int bookCount;

    @SerializedName("books")
    private ArrayList<EachBookDataFromApi> books;

    @SerializedName("selected_review")
    private SelectedReviewInAuthorOrPublisher selectedReview;

    @SerializedName("best_sellers")
    private ArrayList<BestSellerBookInAuthorOrPublisher> bestSellers;

    @SerializedName("followers")private int followers;

    @SerializedName("following")
    private int following;

    @SerializedName("publisher")
    private PublisherFromServer publisher;

    /**
     * The "me" object becomes a FollowingMe holding the following and bell flags. It is null when
     * the key is absent.
     */
    @SerializedName("me")private FollowingMe followingMe;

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
