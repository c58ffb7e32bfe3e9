/*
 * Mutable holder for one author or publisher cell in a grid: an id, a name and a name_bn variant,
 * an image URL, and follower and book counts. Fields stay null or zero until their setters run,
 * and toString prints every field for logging.
 */
package com.normeno.app.epub.model.ui;

public class EachAuthorOrPublisherInAuthorGridUI {

    private String authorId;
    private String name;
    private String name_bn;
    private String imageUrl;
    /**
     * The int counts default to 0 rather than null, so an unset count looks the same as a real
     * zero.
     */
    private int followerCount;
    private int bookCount;



    public String getAuthorId() {
        return authorId;
    }

    public int getBookCount() {
        return bookCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getName_bn() {
        return name_bn;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_bn(String name_bn) {
        this.name_bn = name_bn;
    }

    /**
     * Each string field is wrapped in single quotes, so a null name prints as 'null'; the counts
     * print unquoted.
     */
    @Override
    public String toString() {
        return "EachAuthorOrPublisherInAuthorGridUI{" +
                "authorId='" + authorId + '\'' +
                ", name='" + name + '\'' +
                ", name_bn='" + name_bn + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", followerCount=" + followerCount +
                ", bookCount=" + bookCount +
                '}';
    }
}
