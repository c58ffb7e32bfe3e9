// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (not served on Maven Central): remembers
// whether the app initialised it.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile boolean initialized;

    public static synchronized void sdkInitialize(Context applicationContext) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
