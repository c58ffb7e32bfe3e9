/*
 * Holds a redeem result; getBalance returns the point_balance field.
 */
package com.normeno.app.epub.model.api;

public class ApiRedeemModel {
    private int credit;
    private int point_balance;

    public int getBalance() {
        return point_balance;
    }

    public int getCredit() {
        return credit;
    }
}
