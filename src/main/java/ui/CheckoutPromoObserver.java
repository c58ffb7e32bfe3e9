/*
 * Handles the result of applying a promo code on the checkout screen. It is built with a snapshot
 * of the promo id, coupon code and price texts taken before the promo was applied. A null
 * CheckoutOrderInfo counts as failure: a toast is shown and the snapshot is written back to the
 * fragment. Otherwise a select_promotion analytics event listing each cart item is sent, and the
 * fragment's summary, visibility, coupon texts, promo status and adapter are updated from the new
 * order info.
 */
package ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.model.api.CheckoutOrderInfo;
import com.normeno.app.epub.ui.CheckoutFragment;

import app.analytics.AnalyticsManager;
import app.dialog.BookUtils;
import androidx.core.text.HtmlCompat;
import logging.Logger;

import java.util.Objects;

import normeno.boitoi.R;

/**
 * It implements the raw Observer type, so onChanged receives an Object and casts it itself.
 */
public final class CheckoutPromoObserver implements Observer {

    public final CheckoutFragment checkoutFragment;

    /**
     * previousPromoCode, previousTotalText, previousPromoId, previousDiscountText and
     * previousCreditText are written back to the fragment only on failure.
     */
    public final String previousPromoCode;

    public final String previousTotalText;

    public final Integer previousPromoId;

    /**
     * promotionId and promotionName are used only on success, for the analytics event and the
     * applied-code prompt.
     */
    public final Integer promotionId;


    public final String previousDiscountText;

    public final String previousCreditText;

    public final String promotionName;

    /**
     * Mode 0 selects the first branch; any other value selects the default branch.
     */
    public final int mode;

    public CheckoutPromoObserver(CheckoutFragment  checkoutFragment, Integer previousPromoId, String previousPromoCode, String previousTotalText, String previousDiscountText, String previousCreditText, Integer promotionId, String promotionName, int mode) {

        this.mode = mode;
        this.checkoutFragment = checkoutFragment;
        this.previousPromoId = previousPromoId;
        this.previousPromoCode = previousPromoCode;
        this.previousTotalText = previousTotalText;
        this.previousDiscountText = previousDiscountText;
        this.previousCreditText = previousCreditText;
        this.promotionId = promotionId;
        this.promotionName = promotionName;
    }

    @Override
    public final void onChanged(Object obj) {

        switch (this.mode) {
            case 0 : {
                final CheckoutFragment fragment = checkoutFragment;
                final Integer previousPromoId = this.previousPromoId;
                final String previousPromoCode = this.previousPromoCode;
                final String previousTotalText = this.previousTotalText;
                final String previousDiscountText = this.previousDiscountText;
                final String previousCreditText = this.previousCreditText;
                final Integer promotionId = this.promotionId;
                final String promotionName = this.promotionName;
                // The posted value must be a CheckoutOrderInfo or null; any other type throws
                // ClassCastException here.
                final CheckoutOrderInfo it = (CheckoutOrderInfo) obj;
                int defaultState = CheckoutFragment.DEFAULT_VALUE;
                // A null fragment throws here, before any UI work or rollback.
                Objects.requireNonNull(fragment);
                // On failure, setPriceVisibility gets 0, whereas on success it gets the credit
                // used from the order info.
                if (it == null) {
                    Logger.e("Failed to update bottom price card in checkout after applying promo");
                    ToastHelper.showCustomToastMessage(fragment.rootView.getContext(),
                            fragment.getResources().getString(R.string.failed_to_apply_promo),
                            Toast.LENGTH_SHORT
                            )
                            .show();
                    fragment.promoId = previousPromoId;
                    fragment.couponCode = previousPromoCode;
                    fragment.setPriceVisibility(0);
                    fragment.finalPriceText.setText(previousTotalText);
                    fragment.discountAmountText.setText(previousDiscountText);
                    fragment.paymentNeededAmountText.setText(previousCreditText);
                    return;
                }
                // Builds one bundle per cart item in list order; the loop variable named discount
                // is only the index. Each price comes from BookUtils using the item's old price
                // and discount, and is stored as a double.
                Bundle[] array = new Bundle[fragment.cartItems.size()];
                int discount = 0;
                while (discount < fragment.cartItems.size()) {
                    Bundle itemBundle = new Bundle();
                    itemBundle.putString("item_id", fragment.cartItems.get(discount).getBookId());
                    itemBundle.putString("item_name", fragment.cartItems.get(discount).getBookName());
                    itemBundle.putDouble("price", BookUtils.giveNewPriceAfterDiscountInIntegar(fragment.cartItems.get(discount).getOldPrice(), fragment.cartItems.get(discount).getDiscount()));
                    array[discount] = itemBundle;
                    discount++;
                }
                // The bundles are copied into a Parcelable array for putParcelableArray; an empty
                // cart yields an empty array.
                Parcelable[] parcelableArray = new Parcelable[array.length];
                System.arraycopy(array, 0, parcelableArray, 0, array.length);
                Object bundle = new Bundle();
                ((Bundle) bundle).putString("promotion_id", String.valueOf(promotionId));
                ((Bundle) bundle).putString("promotion_name", promotionName);
                ((Bundle) bundle).putParcelableArray("items", parcelableArray);
                // The event is sent before any UI update, so it goes out even if a later update
                // throws.
                AnalyticsManager.Companion.getInstance(fragment.getContext()).sendFirebaseAnalyticsEvent("select_promotion", (Bundle) bundle);


                // In mode 0 the order summary is updated before price visibility is set from the
                // credit used.
                fragment.updateOrderSummary(it);
                fragment.setPriceVisibility(it.getCreditUsed());

                fragment.updateDiscountVisibility(it);

                fragment.applyCouponText.setText(fragment.getResources().getString(R.string.change_string));

                TextView promptTextView = fragment.promptText;
                // promotionName must be non-null because it is upper-cased. The formatted resource
                // string is parsed as HTML with flag 0, the legacy mode.
                String appliedCodeText = fragment.getResources().getString(R.string.applied_code, promotionName.toUpperCase());
                promptTextView.setText(HtmlCompat.fromHtml(appliedCodeText, 0));
                fragment.updatePromoStatus(it.getDiscountItemInOrderInfoList());
                // The promo status is refreshed from the discount item list before the adapter is
                // reset with the same order info.
                fragment.adapter.resetDataAfterAnyChange(it);
                Logger.d("Promo applied successfully");
                return;
            }
            default : {
                final CheckoutFragment fragment = checkoutFragment;
                final Integer previousPromoId = this.previousPromoId;
                final String previousPromoCode = this.previousPromoCode;
                final String previousTotalText = this.previousTotalText;
                final String previousDiscountText = this.previousDiscountText;
                final String previousCreditText = this.previousCreditText;
                final Integer promotionId = this.promotionId;
                final String promotionName = this.promotionName;
                final CheckoutOrderInfo it = (CheckoutOrderInfo) obj;
                int defaultState = CheckoutFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                // Same rollback as in mode 0: toast, previous promo id and code, price visibility
                // with 0, and the three saved texts.
                if (it == null) {
                    Logger.e("Failed to update bottom price card in checkout after applying promo");
                    ToastHelper.showCustomToastMessage(fragment.rootView.getContext(), fragment.getResources().getString(R.string.failed_to_apply_promo), Toast.LENGTH_SHORT).show();
                    fragment.promoId = previousPromoId;
                    fragment.couponCode = previousPromoCode;
                    fragment.setPriceVisibility(0);
                    fragment.finalPriceText.setText(previousTotalText);
                    fragment.discountAmountText.setText(previousDiscountText);
                    fragment.paymentNeededAmountText.setText(previousCreditText);
                    return;
                }
                Bundle[] array = new Bundle[fragment.cartItems.size()];
                int discount = 0;
                while (discount < fragment.cartItems.size()) {
                    Bundle itemBundle = new Bundle();
                    itemBundle.putString("item_id", fragment.cartItems.get(discount).getBookId());
                    itemBundle.putString("item_name", fragment.cartItems.get(discount).getBookName());
                    itemBundle.putDouble("price", BookUtils.giveNewPriceAfterDiscountInIntegar(fragment.cartItems.get(discount).getOldPrice(), fragment.cartItems.get(discount).getDiscount()));
                    array[discount] = itemBundle;
                    discount++;
                }
                Parcelable[] parcelableArray = new Parcelable[array.length];
                System.arraycopy(array, 0, parcelableArray, 0, array.length);
                Object bundle = new Bundle();
                ((Bundle) bundle).putString("promotion_id", String.valueOf(promotionId));
                ((Bundle) bundle).putString("promotion_name", promotionName);
                ((Bundle) bundle).putParcelableArray("items", parcelableArray);
                AnalyticsManager.Companion.getInstance(fragment.getContext()).sendFirebaseAnalyticsEvent("select_promotion", (Bundle) bundle);


                // In this branch price visibility is set before the order summary is updated, the
                // reverse of mode 0; the rest matches.
                fragment.setPriceVisibility(it.getCreditUsed());

                fragment.updateOrderSummary(it);

                fragment.updateDiscountVisibility(it);

                fragment.applyCouponText.setText(fragment.getResources().getString(R.string.change_string));

                TextView promptTextView = fragment.promptText;
                String appliedCodeText = fragment.getResources().getString(R.string.applied_code, promotionName.toUpperCase());
                promptTextView.setText(HtmlCompat.fromHtml(appliedCodeText, 0));
                fragment.updatePromoStatus(it.getDiscountItemInOrderInfoList());
                fragment.adapter.resetDataAfterAnyChange(it);
                Logger.d("Promo applied successfully");
            }
        }
    }
}
