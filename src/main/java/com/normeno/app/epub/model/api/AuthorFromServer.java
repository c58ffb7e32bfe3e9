package com.normeno.app.epub.model.api;

import mf.b_2;

/**
 * Author record. Image and cover are path strings, and status is an int code. The setters cover
 * only id and names, which allows building a minimal author locally.
 */
public class AuthorFromServer {
    @b_2("id")
    private int id;
    @b_2("name")
    private String name;
    @b_2("name_bn")
    private String name_bn;
    @b_2("image")
    private String imagePath;
    @b_2("cover")
    private String coverImage;

    @b_2("description")
    private String description;
    /**
     * Kept as raw strings from the server and not parsed here.
     */
    @b_2("dob")
    private String dateOfBirth;
    @b_2("dod")
    private String dateOfDeath;
    @b_2("address")
    private String address;
    @b_2("phone")
    private String phone;
    /**
     * Held as a String even though ids elsewhere in this record are ints.
     */
    @b_2("user")
    private String user;
    @b_2("status")
    private int status;
    @b_2("featured")
    private boolean featured;
    @b_2("share_url")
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
