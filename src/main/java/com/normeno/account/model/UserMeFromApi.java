/*
 * A read-only Gson model for the current user's profile as returned by the API. It has no setters,
 * so Gson fills the private fields by reflection using the @SerializedName keys.
 */
package com.normeno.account.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
public class UserMeFromApi implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    @SerializedName("img_ver")
    private String img_ver;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("gender")
    private Integer gender;

    /**
     * The JSON key is "pwd" while the Java field is hasPwd, so renaming the key string breaks
     * parsing.
     */
    @SerializedName("pwd")
    private boolean hasPwd;

    public UserMeFromApi() {
    }

    public String getEmail() {
        return email;
    }

    public Integer getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImg_ver() {
        return img_ver;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }
}
