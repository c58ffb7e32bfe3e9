/*
 * Holds one integer read from the "promo_amount" key; an absent key leaves it 0.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

public class PromoAmountForReferral {
    @SerializedName("promo_amount")
    private int promoAmount;

    public int getPromoAmount() {
        return promoAmount;
    }
}
