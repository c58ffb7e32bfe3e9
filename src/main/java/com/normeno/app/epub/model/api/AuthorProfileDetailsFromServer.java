/*
 * Bundles an author profile: the AuthorFromServer record, the book, follower and following counts,
 * the author's books and best sellers, a selected review and the FollowingMe value under key me.
 * Each part is read as is, and only the follower count can be changed afterwards.
 */
package com.normeno.app.epub.model.api;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AuthorProfileDetailsFromServer {

    @SerializedName("author")
    private AuthorFromServer author;

    /**
     * Read from books_count and independent of the books list; the two can differ, for example a
     * count of 40 with only 10 books in the list.
     */
    @SerializedName("books_count")
    private int bookCount;

    @SerializedName("followers")
    private int followers;

    @SerializedName("following")
    private int following;

    @SerializedName("books")
    private ArrayList<EachBookDataFromApi> books;

    @SerializedName("best_sellers")
    private ArrayList<BestSellerBookInAuthorOrPublisher> bestSellers;

    @SerializedName("selected_review")
    private SelectedReviewInAuthorOrPublisher selectedReview;

    @SerializedName("me")
    private FollowingMe followingMe;

    public AuthorFromServer getAuthor() {
        return author;
    }

    public ArrayList<BestSellerBookInAuthorOrPublisher> getBestSellers() {
        return bestSellers;
    }

    public int getBookCount() {
        return bookCount;
    }

    public ArrayList<EachBookDataFromApi> getBooks() {
        return books;
    }

    public int getFollowers() {
        return followers;
    }

    public int getFollowing() {
        return following;
    }

    public FollowingMe getFollowingMe() {
        return followingMe;
    }

    public SelectedReviewInAuthorOrPublisher getSelectedReview() {
        return selectedReview;
    }

    /**
     * The only setter, so the follower count can be adjusted in place after parsing; no other
     * field depends on it.
     */
    public void setFollowers(int followers) {
        this.followers = followers;
    }
}
