/*
 * Holds int values for user, welcome, the refer1, refer3 and refer10 tiers, the purchase-related
 * fields, free_book, exchange_rate and balance. With no annotations, the JSON keys must match the
 * field names exactly, underscores included, or the fields stay 0.
 */
package com.normeno.app.epub.model.api;

public class ApiUserRewardModel {
    private int user;
    private int welcome;
    private int refer1;
    private int refer3;
    private int refer10;
    private int buy_100tk_book;
    private int buy_20tk_book;
    private int buy_2_together;
    private int free_book;
    private int each_purchase;
    private int purchase;
    private int exchange_rate;
    private int balance;

    public int getBalance() {
        return balance;
    }

    public int getBuy_100tk_book() {
        return buy_100tk_book;
    }

    public int getBuy_20tk_book() {
        return buy_20tk_book;
    }

    public int getBuy_2_together() {
        return buy_2_together;
    }

    public int getEach_purchase() {
        return each_purchase;
    }

    public int getExchange_rate() {
        return exchange_rate;
    }

    public int getFree_book() {
        return free_book;
    }

    public int getPurchase() {
        return purchase;
    }

    public int getRefer1() {
        return refer1;
    }

    public int getRefer10() {
        return refer10;
    }

    public int getRefer3() {
        return refer3;
    }

    public int getUser() {
        return user;
    }

    public int getWelcome() {
        return welcome;
    }

    /**
     * balance is the only field with a setter, so it can be changed in place after parsing while
     * every other field keeps its parsed value.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }
}
