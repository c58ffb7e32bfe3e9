package com.normeno.app.epub.model.api;

import java.util.ArrayList;

import mf.b_2;

/**
 * The "successful" flag has no getter. status has no key, so it is set locally through setStatus.
 */
public class CheckoutOrderStatus {

    @b_2("successful")
    private boolean isSuccessful;

    private int status;

    @b_2("purchased_books")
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
