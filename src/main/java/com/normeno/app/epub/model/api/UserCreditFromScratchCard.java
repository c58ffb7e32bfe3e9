/*
 * Carries an integer credit, bound by its field name, and a flag bound from the "lp_enabled" key,
 * each with a getter and setter.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

public class UserCreditFromScratchCard {
    private int credit;


    @SerializedName("lp_enabled")
    private boolean lpEnabled;

    public int getCredit() {
        return credit;
    }

    public boolean isLpEnabled() {
        return lpEnabled;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setLpEnabled(boolean lpEnabled) {
        this.lpEnabled = lpEnabled;
    }
}
