package com.normeno.app.epub.model.api;

import java.util.ArrayList;

import mf.b_2;

/**
 * Author profile page data. followers can be overwritten locally, for example after a follow or
 * unfollow, without refetching.
 */
public class AuthorProfileDetailsFromServer {

    @b_2("author")
    private AuthorFromServer author;

    @b_2("books_count")
    private int bookCount;

    @b_2("followers")
    private int followers;

    @b_2("following")
    private int following;

    @b_2("books")
    private ArrayList<EachBookDataFromApi> books;

    @b_2("best_sellers")
    private ArrayList<BestSellerBookInAuthorOrPublisher> bestSellers;

    @b_2("selected_review")
    private SelectedReviewInAuthorOrPublisher selectedReview;

    /**
     * Maps the "me" key, which holds the viewer's relation to this author.
     */
    @b_2("me")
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

    public void setFollowers(int followers) {
        this.followers = followers;
    }
}
