package com.normeno.app.epub.model.api;

import json.JsonKey;

/**
 * Publisher record. Field names differ from their keys in several places, for example image maps
 * to imagePath and cover maps to coverImage.
 */
public class PublisherFromServer {
    @JsonKey("id")
    private int id;

    @JsonKey("name")
    private String name;

    @JsonKey("name_bn")
    private String name_bn;

    @JsonKey("description")
    private String description;

    @JsonKey("image")
    private String imagePath;

    @JsonKey("cover")
    private String coverImage;

    @JsonKey("phone")
    private String phone;

    /**
     * The user key is kept as a string here, while other models hold user ids as int.
     */
    @JsonKey("user")
    private String user;

    @JsonKey("status")
    private int status;

    @JsonKey("featured")
    private boolean featured;

    @JsonKey("address")
    private String address;

    /**
     * The field keeps the snake_case key as its name, while its getter is getShareUrl.
     */
    @JsonKey("share_url")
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

    public String getShareUrl() {
        return share_url;
    }
}
