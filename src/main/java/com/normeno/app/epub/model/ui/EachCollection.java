/*
 * Holds a collection's title, subtitle and owning user id, and implements Serializable so
 * instances can go through Java serialization.
 */
package com.normeno.app.epub.model.ui;

import java.io.Serializable;

public class EachCollection implements Serializable {

    private String collectionTitle;

    private String collectionSubTitle;


    /**
     * Kept as an int, unlike the String ids in the other models, so an unset value reads as 0.
     */
    private int userId;


    public String getCollectionSubTitle() {
        return collectionSubTitle;
    }


    public String getCollectionTitle() {
        return collectionTitle;
    }


    public int getUserId() {
        return userId;
    }


    public void setCollectionSubTitle(String collectionSubTitle) {
        this.collectionSubTitle = collectionSubTitle;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
