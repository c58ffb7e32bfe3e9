/*
 * Callback asking the implementer to refresh its promo list.
 */
package com.normeno.app.epub.model.ui;

public interface PromoAddSuccessListener {
    void updatePromoList();
}
