package com.normeno.account.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
/**
 * The SSO user that comes with a login reply.
 */
public class SsoUser implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("gender")
    private Integer gender;

    public SsoUser() {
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

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
