/*
 * Serializable data holder for a user profile: id, names, contact details, image location parts,
 * type, trust level, credit and an optional gender, read and written through plain getters and
 * setters. toString prints only some fields, leaving out name_bn, trustLevel, credit, gender and
 * isStuff.
 */
package com.normeno.app.epub.auth;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
@Keep
public class AppUser implements Serializable {

    private int id;
    private String name;
    private String name_bn;
    private String email;
    /**
     * Gson reads the JSON key img_ver into imageVersion and image into imageURLRoot; the other
     * fields map by their own names.
     */
    @SerializedName("img_ver")
    private String imageVersion;
    private String imageExt;
    @SerializedName("image")
    private String imageURLRoot;
    private String phone;
    private String type;
    private int trustLevel;
    private int credit;
    /**
     * Boxed so that null can mean no gender value, unlike the int fields, which default to 0.
     */
    private Integer gender = null;
    private boolean isStuff;


    public boolean isStuff() {
        return isStuff;
    }

    public int getTrustLevel() {
        return trustLevel;
    }

    public void setTrustLevel(int trustLevel) {
        this.trustLevel = trustLevel;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_bn() {
        return name_bn;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getImageVersion() {
        return imageVersion;
    }

    public void setImageVersion(String version) {
        this.imageVersion = version;
    }

    public String getImageExt() {
        return imageExt;
    }

    /**
     * A null extension is replaced with "png", so getImageExt returns "png" after
     * setImageExt(null). If the object is filled by Gson, which writes fields directly without
     * calling setters, a missing imageExt stays null.
     */
    public void setImageExt(String ext) {
        this.imageExt = ext;
        if (this.imageExt == null) this.imageExt = "png";
    }

    public String getImageURLRoot() {
        return imageURLRoot;
    }

    public void setImageURLRoot(String imageURLRoot) {
        this.imageURLRoot = imageURLRoot;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        return "AppUser{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", image='" + imageURLRoot + '\'' +
                ", image version='" + imageVersion + '\'' +
                ", image extension='" + imageExt + '\'' +
                ", phone='" + phone + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
