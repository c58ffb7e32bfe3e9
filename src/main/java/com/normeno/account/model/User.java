/*
 * A mutable, Serializable in-memory user record holding contact details, profile image, gender, a
 * password flag, the access token and an int counter called kount. The full constructor and copy()
 * build a fresh record, and both start kount at 0; increment() and setKount() are the only ways it
 * changes afterwards. asString() gives a readable dump that leaves out the access token.
 */
package com.normeno.account.model;

import java.io.Serializable;

public class User implements Serializable {
    private String phoneNumber;
    private String accessToken;
    private String userName;
    private String appName;
    /**
     * Starts at 0 in the full constructor and grows by one on each increment() call; it is not
     * overflow-checked.
     */
    private int kount;
    private int id;
    private String image;
    private String email;
    /**
     * Boxed so that an unknown gender can stay null rather than defaulting to 0.
     */
    private Integer gender;
    private boolean hasPwd;

    public void increment() {

        kount++;
    }

    /**
     * The access token is not part of this string, unlike every other field.
     */
    public String asString() {
        return "User{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", userName='" + userName + '\'' +
                ", appName='" + appName + '\'' +
                ", kount=" + kount +
                ", id=" + id +
                ", image='" + image + '\'' +
                ", email='" + email + '\'' +
                ", gender=" + gender +
                ", hasPwd=" + hasPwd +
                '}';
    }

    public String getAccessToken() {


        return accessToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getKount() {
        return kount;
    }

    public User() {
    }

    public User(String phoneNumber, String accessToken, String userName, String appName, int id, String image, String email, Integer gender, boolean hasPwd) {
        this.phoneNumber = phoneNumber;
        this.accessToken = accessToken;
        this.userName = userName;
        this.appName = appName;
        this.kount = 0;
        this.id = id;
        this.image = image;
        this.email = email;
        this.gender = gender;
        this.hasPwd = hasPwd;
    }

    /**
     * Goes through the full constructor, so the result keeps every field except kount, which goes
     * back to 0: a user with kount 3 copies to one with kount 0.
     */
    public User copy(){
        return new User(phoneNumber, accessToken, userName, appName, id, image, email, gender, hasPwd);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Same field as the appName getter; only the parameter is named differently.
     */
    public void setAppName(String app_name) {
        this.appName = app_name;
    }

    public void setKount(int kount) {
        this.kount = kount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }
}
