/*
 * Holds an author record parsed by Gson: id, a name in two forms (name and name_bn), image and
 * cover paths, description, birth and death dates, address, phone, user, a status code, a featured
 * flag and a share link. Setters exist only for id, name and name_bn, so an instance built by hand
 * carries just those, with every other field left null, 0 or false.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

public class AuthorFromServer {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("name_bn")
    private String name_bn;
    @SerializedName("image")
    private String imagePath;
    @SerializedName("cover")
    private String coverImage;

    @SerializedName("description")
    private String description;
    /**
     * Birth and death dates stay raw strings; nothing here parses them or checks their format.
     */
    @SerializedName("dob")
    private String dateOfBirth;
    @SerializedName("dod")
    private String dateOfDeath;
    @SerializedName("address")
    private String address;
    @SerializedName("phone")
    private String phone;
    @SerializedName("user")
    private String user;
    @SerializedName("status")
    private int status;
    @SerializedName("featured")
    private boolean featured;
    /**
     * Stored under the snake_case name but read through getShareUrl.
     */
    @SerializedName("share_url")
    private String share_url;

    public String getAddress() {
        return address;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfDeath() {
        return dateOfDeath;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public String getName_bn() {
        return name_bn;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isFeatured() {
        return featured;
    }

    public int getStatus() {
        return status;
    }

    public String getUser() {
        return user;
    }

    public String getShareUrl(){
        return share_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_bn(String name_bn) {
        this.name_bn = name_bn;
    }
}
