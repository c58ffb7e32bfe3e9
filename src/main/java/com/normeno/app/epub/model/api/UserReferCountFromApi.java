/*
 * Gson fills both counts by field name, but only unclaimed has a public getter; total and both
 * setters are private.
 */
package com.normeno.app.epub.model.api;

public class UserReferCountFromApi {
    private int total, unclaimed;

    private int getTotal() {
        return total;
    }

    private void setTotal(int total) {
        this.total = total;
    }

    private void setUnclaimed(int unclaimed) {
        this.unclaimed = unclaimed;
    }

    public int getUnclaimed() {
        return this.unclaimed;
    }
}
