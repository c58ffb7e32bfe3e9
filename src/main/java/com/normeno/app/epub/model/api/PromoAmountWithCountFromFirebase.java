/*
 * Pairs an amount with a count, both read-only and 0 until filled.
 */
package com.normeno.app.epub.model.api;

public class PromoAmountWithCountFromFirebase {
    private int amount, count;

    public int getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }
}
