/*
 * Holds the follower, following and book counts shown for a user profile, keyed by a string user
 * id. The counts are primitive ints, so unset ones read as zero rather than null.
 */
package com.normeno.app.epub.model;

public class UserInfoInProfileShowingNumbers {
    private int followerCount;
    private int followingCount;
    private int booksCount;
    /**
     * A string id, unlike the int userId in EachNotDownloadedBookInBookShelf.
     */
    private String userId;

    public int getBooksCount() {
        return booksCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setBooksCount(int booksCount) {
        this.booksCount = booksCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
