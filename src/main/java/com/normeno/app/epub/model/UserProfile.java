package com.normeno.app.epub.model;

import java.util.List;

import mf.b_2;

/**
 * Server profile payload; each field maps to the JSON key named in its annotation.
 */
public class UserProfile {

    @b_2("uid")
    private String uid;
    @b_2("avatar")
    private String avatar;
    @b_2("name")
    private String name;
    @b_2("email")
    private String email;
    @b_2("phone")
    private String phone;
    @b_2("type")
    private String type;
    /**
     * The Integer fields are boxed so absent keys stay null; unboxing them without a check throws
     * NullPointerException.
     */
    @b_2("following")
    private Integer following;
    @b_2("follower")
    private Integer follower;
    @b_2("books_in_bookshelves")
    private Integer booksInBookshelves;
    @b_2("books_completed")
    private Integer booksCompleted;
    /**
     * The lists start as null, not empty, so an absent key leaves null and callers must test for
     * it before iterating.
     */
    @b_2("collections")
    private List<Collection> collections = null;
    @b_2("bookshelves")
    private List<Bookshelf> bookshelves = null;
    @b_2("choices")
    private List<Choice> choices = null;
    /**
     * The annotation key here is camelCase, unlike the snake_case keys above, so it has to match
     * the payload exactly.
     */
    @b_2("subscriptionPlan")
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
     * Includes email and phone in full and calls toString on the nested lists and the plan, so the
     * output can be long and carries personal data wherever it is logged.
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
