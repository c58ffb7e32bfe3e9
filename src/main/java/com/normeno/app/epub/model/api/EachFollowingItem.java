/*
 * A read-only record of one followed entry, with counts, flags, names and an image. Gson fills its
 * fields directly, since it has no setters.
 */
package com.normeno.app.epub.model.api;

public class EachFollowingItem {
    /**
     * With no SerializedName, Gson's default binding uses each field name, including name_bn, as
     * the JSON key. Missing keys leave the field at 0, false or null.
     */
    private int books;
    private boolean bell;
    private int follower;
    private boolean following;
    private String image;
    private String name;
    private String name_bn;
    private int type;
    private int id;

    public int getBooks() {
        return books;
    }

    public boolean isBell() {
        return bell;
    }

    public int getFollower() {
        return follower;
    }

    public boolean isFollowing() {
        return following;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getName_bn() {
        return name_bn;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
