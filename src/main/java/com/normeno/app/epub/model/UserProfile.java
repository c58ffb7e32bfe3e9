/*
 * Gson-mapped user profile in which each field binds to the JSON key in its @SerializedName,
 * including books_in_bookshelves and books_completed, whose keys differ from the Java field names.
 * Scalar details sit beside three nested lists of Collection, Bookshelf and Choice objects and one
 * SubscriptionPlan object, which Gson fills from nested JSON. Getters and setters pass values
 * straight through, and toString renders every field on one line.
 */
package com.normeno.app.epub.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("uid")
    private String uid;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("type")
    private String type;
    /**
     * Counts are boxed Integers, so a missing JSON key leaves null, and unboxing one into an int
     * would throw NullPointerException.
     */
    @SerializedName("following")
    private Integer following;
    @SerializedName("follower")
    private Integer follower;
    /**
     * Renaming the Java field keeps parsing intact, but changing this annotation string stops the
     * value from being read.
     */
    @SerializedName("books_in_bookshelves")
    private Integer booksInBookshelves;
    @SerializedName("books_completed")
    private Integer booksCompleted;
    /**
     * These explicit null initializers mean an absent or null JSON array leaves the list null, not
     * empty, so callers must check before iterating.
     */
    @SerializedName("collections")
    private List<Collection> collections = null;
    @SerializedName("bookshelves")
    private List<Bookshelf> bookshelves = null;
    /**
     * Choice and SubscriptionPlan have no import here, so they resolve to classes in this same
     * package.
     */
    @SerializedName("choices")
    private List<Choice> choices = null;
    /**
     * This JSON key is camelCase, unlike the snake_case keys above.
     */
    @SerializedName("subscriptionPlan")
    private SubscriptionPlan subscriptionPlan;

    public String getAvatar() {
        return avatar;
    }

    public Integer getBooksCompleted() {
        return booksCompleted;
    }

    public Integer getBooksInBookshelves() {
        return booksInBookshelves;
    }

    public List<Bookshelf> getBookshelves() {
        return bookshelves;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    public List<Collection> getCollections() {
        return collections;
    }

    public String getEmail() {
        return email;
    }

    public Integer getFollower() {
        return follower;
    }

    public Integer getFollowing() {
        return following;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public SubscriptionPlan getSubscriptionPlan() {
        return subscriptionPlan;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBooksCompleted(Integer booksCompleted) {
        this.booksCompleted = booksCompleted;
    }

    public void setBooksInBookshelves(Integer booksInBookshelves) {
        this.booksInBookshelves = booksInBookshelves;
    }

    public void setBookshelves(List<Bookshelf> bookshelves) {
        this.bookshelves = bookshelves;
    }

    public void setChoices(List<Choice> choices) {
        this.choices = choices;
    }

    public void setCollections(List<Collection> collections) {
        this.collections = collections;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFollower(Integer follower) {
        this.follower = follower;
    }

    public void setFollowing(Integer following) {
        this.following = following;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSubscriptionPlan(SubscriptionPlan subscriptionPlan) {
        this.subscriptionPlan = subscriptionPlan;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Lists print through their elements' toString; Collection and Bookshelf don't override it, so
     * their entries show as class name and hash code. The String fields appear wrapped in single
     * quotes, and the Integer counts appear bare, printing null when unset.
     */
    @Override
    public String toString() {
        return "UserProfile{" +
                "uid='" + uid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", type='" + type + '\'' +
                ", following=" + following +
                ", follower=" + follower +
                ", booksInBookshelves=" + booksInBookshelves +
                ", booksCompleted=" + booksCompleted +
                ", collections=" + collections +
                ", bookshelves=" + bookshelves +
                ", choices=" + choices +
                ", subscriptionPlan=" + subscriptionPlan +
                '}';
    }
}
