// Stand-in for the SSLCommerz SDK's PrefUtils (SDK not served on Maven Central): the gateway login
// flag, kept in the SDK's own preferences.
package com.sslwireless.sslcommerzlibrary.model.util;

import android.content.Context;

public class PrefUtils {
    public static void setLoggedIn(Context context, boolean loggedIn) {
        context.getSharedPreferences("sslcommerz_sdk", Context.MODE_PRIVATE).edit().putBoolean("logged_in", loggedIn).apply();
    }
}
