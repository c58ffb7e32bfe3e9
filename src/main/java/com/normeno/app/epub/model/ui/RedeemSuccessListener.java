/*
 * Callback that hands a redeem API result to the implementer so it can update its coin view.
 */
package com.normeno.app.epub.model.ui;

import com.normeno.app.epub.model.api.ApiRedeemModel;

public interface RedeemSuccessListener {
    void updateCoinFragment(ApiRedeemModel model);
}
