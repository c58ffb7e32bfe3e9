/*
 * Holds a checkout status result: a successful flag, an int status and the purchased books. status
 * binds from key status by field name and can be overwritten through setStatus.
 */
package com.normeno.app.epub.model.api;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CheckoutOrderStatus {

    @SerializedName("successful")
    private boolean isSuccessful;

    private int status;

    @SerializedName("purchased_books")
    private ArrayList<EachBookDataFromApi> purchasedBooks;

    public ArrayList<EachBookDataFromApi> getPurchasedBooks() {
        return purchasedBooks;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
