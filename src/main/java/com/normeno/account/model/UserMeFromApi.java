package com.normeno.account.model;

import java.io.Serializable;

import json.JsonKey;

/**
 * Profile as returned by the API; note the "pwd" key maps to hasPwd, unlike DataModel's "has_pwd".
 */
public class UserMeFromApi implements Serializable {
    @JsonKey("id")
    private int id;

    @JsonKey("name")
    private String name;

    @JsonKey("image")
    private String image;

    @JsonKey("img_ver")
    private String img_ver;

    @JsonKey("phone")
    private String phone;

    @JsonKey("email")
    private String email;

    /**
     * Boxed so an absent or null gender stays null instead of becoming 0.
     */
    @JsonKey("gender")
    private Integer gender;

    @JsonKey("pwd")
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
