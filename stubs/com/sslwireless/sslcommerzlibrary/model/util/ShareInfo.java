// Stand-in for the SSLCommerz SDK's ShareInfo helper (SDK not served on Maven Central): page
// transitions, toasts and keyboard handling, the customer details the SDK keeps, which saved
// cards may pay without OTP (moto), and the parsing of EMI and offer strings.
package com.sslwireless.sslcommerzlibrary.model.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareInfo {
    private static final ShareInfo INSTANCE = new ShareInfo();

    public static final Map<String, Boolean> motoMap = new HashMap<>();

    public static ShareInfo getInstance() {
        return INSTANCE;
    }

    public static void goNextPage(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void goPreviousPage(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void hideKeyboardFrom(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void saveCustomerName(Context context, String name) {
        prefs(context).edit().putString("customer_name", name).apply();
    }

    public void saveCustSession(Context context, String session) {
        prefs(context).edit().putString("customer_session", session).apply();
    }

    public void saveMobileNo(Context context, String mobileNo) {
        prefs(context).edit().putString("mobile_no", mobileNo).apply();
    }

    public boolean searchMotoEnabled(String cardIndex) {
        Boolean enabled = motoMap.get(cardIndex);
        return enabled != null && enabled;
    }

    public int convertToInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The digits of a text such as "6 Months" ("6"). */
    public String getDigitFromString(String text) {
        return text.replaceAll("\\D", "");
    }

    /**
     * The first offer ("id--bins--details") whose comma-separated BIN list holds the card's BIN, or
     * "" when none does.
     */
    public String offerAvailibilityCheck(List offers, String cardBin) {
        if (offers != null) {
            for (Object offer : offers) {
                String[] parts = String.valueOf(offer).split("--");
                if (parts.length > 1) {
                    for (String bin : parts[1].split(",")) {
                        if (bin.trim().equals(cardBin)) return String.valueOf(offer);
                    }
                }
            }
        }
        return "";
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sslcommerz_sdk", Context.MODE_PRIVATE);
    }
}
