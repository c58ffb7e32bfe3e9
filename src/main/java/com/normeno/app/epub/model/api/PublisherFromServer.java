/*
 * Describes a publisher as the server sends it: id, names, description, image and cover paths,
 * phone, user, status, featured flag, address and share link. Gson fills each field from its
 * SerializedName key, and the class exposes them only through getters, so an instance keeps the
 * values it was parsed with.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

public class PublisherFromServer {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("name_bn")
    private String name_bn;

    @SerializedName("description")
    private String description;

    /**
     * The keys "image" and "cover" land in imagePath and coverImage, so the Java names differ from
     * the JSON names.
     */
    @SerializedName("image")
    private String imagePath;

    @SerializedName("cover")
    private String coverImage;

    @SerializedName("phone")
    private String phone;

    /**
     * User is kept as a string here, unlike the int user id in UserReview.
     */
    @SerializedName("user")
    private String user;

    @SerializedName("status")
    private int status;

    @SerializedName("featured")
    private boolean featured;

    @SerializedName("address")
    private String address;

    @SerializedName("share_url")
    private String share_url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_bn() {
        return name_bn;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser() {
        return user;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFeatured() {
        return featured;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Reads the share_url field; only the getter uses the camel-case name.
     */
    public String getShareUrl() {
        return share_url;
    }
}
