// Stand-in for the SSLCommerz SDK's ShareInfo helper (SDK not served on Maven Central): the page
// transition hooks its activities call, which only animate between pages.
package com.sslwireless.sslcommerzlibrary.model.util;

import android.app.Activity;

public class ShareInfo {
    public static void goNextPage(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void goPreviousPage(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
