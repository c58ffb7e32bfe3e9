// Stand-in for the Facebook login SDK's obfuscated preference helper (com.facebook.login.e_2), not served.
package com.facebook.login;

import android.content.SharedPreferences;

public final class e_2 {

    private e_2() {
    }

    /** Stores the boolean under the key. */
    public static void a(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
