/*
 * Handles the two options of PaymentMethodSheet: action 0 picks local payment
 * (AppConstants.firstTypeId) and any other action picks Google Pay (AppConstants.secondTypeId).
 * Both paths log an analytics event, store the chosen id in the sheet's preferences and dismiss
 * the sheet. They then post the id as a fragment result to the parent FragmentManager under
 * CHOSEN_PAYMENT_METHOD_RESULT_CODE, where a listener registered for that request key receives it.
 */
package ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsManager;
import app.common.AppConstants;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PaymentMethodClickListener implements View.OnClickListener {
    /**
     * 0 selects local payment; every other value selects Google Pay.
     */
    public final int action;
    public final PaymentMethodSheet owner;

    public PaymentMethodClickListener(PaymentMethodSheet sheet, int i) {
        this.action = i;
        this.owner = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PaymentMethodSheet sheet = this.owner;
                int i3 = PaymentMethodSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // Analytics errors are printed and swallowed, so the selection itself still goes
                // ahead.
                try {
                    AnalyticsManager Companion = AnalyticsManager.Companion.getInstance(sheet.getContext());
                    JSONObject extra = new JSONObject();
                    extra.put("selected_option", "local_payment");
                    Companion.sendEvent("select_payment_method_view_screen", extra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppPreferences appPreferences = sheet.paymentHelper;
                // If the sheet's preferences were never set, the click fails with
                // UninitializedPropertyAccessException naming ridmeSharedPref, and nothing is
                // saved or sent.
                if (appPreferences != null) {
                    appPreferences.setPaymentMethod(AppConstants.firstTypeId);
                    sheet.dismiss();
                    int firstTypeId = AppConstants.firstTypeId;
                    FragmentManager parentFragmentManager = sheet.getParentFragmentManager();
                    Bundle bundle = new Bundle();
                    bundle.putInt("CHOSEN_PAYMENT_METHOD_KEY", firstTypeId);
                    // The bundle carries the id under CHOSEN_PAYMENT_METHOD_KEY. setFragmentResult
                    // delivers it to the parent's listener for this request key, or keeps it until
                    // such a listener is registered.
                    parentFragmentManager.setFragmentResult("CHOSEN_PAYMENT_METHOD_RESULT_CODE", bundle);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ridmeSharedPref");
                throw null;
            default:
                PaymentMethodSheet sheet2 = this.owner;
                int i4 = PaymentMethodSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(sheet2, "this$0");
                try {
                    AnalyticsManager Companion2 = AnalyticsManager.Companion.getInstance(sheet2.getContext());
                    JSONObject extra2 = new JSONObject();
                    extra2.put("selected_option", "google_pay");
                    Companion2.sendEvent("select_payment_method_view_screen", extra2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                AppPreferences appPreferences2 = sheet2.paymentHelper;
                if (appPreferences2 != null) {
                    // Same sequence as the local payment branch, but with the Google Pay id.
                    appPreferences2.setPaymentMethod(AppConstants.secondTypeId);
                    sheet2.dismiss();
                    int secondTypeId = AppConstants.secondTypeId;
                    FragmentManager parentFragmentManager2 = sheet2.getParentFragmentManager();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("CHOSEN_PAYMENT_METHOD_KEY", secondTypeId);
                    parentFragmentManager2.setFragmentResult("CHOSEN_PAYMENT_METHOD_RESULT_CODE", bundle2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ridmeSharedPref");
                throw null;
        }
    }
}
