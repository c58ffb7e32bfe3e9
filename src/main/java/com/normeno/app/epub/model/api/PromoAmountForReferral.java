package com.normeno.app.epub.model.api;

import json.JsonKey;

/**
 * Referral promo amount read from the JSON key promo_amount.
 */
public class PromoAmountForReferral {
    @JsonKey("promo_amount")
    private int promoAmount;

    public int getPromoAmount() {
        return promoAmount;
    }
}
