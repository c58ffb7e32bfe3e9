/*
 * Wraps the app's default shared preferences to keep, per caller-given key, a flag for whether the
 * stream-book delete dialog was shown. Each key is stored on its own, so separate keys can track
 * separate books or cases.
 */
package org.readium.sdk.android.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class StreamBookSharedPref {
    private SharedPreferences streamBookDialogPref;

    public StreamBookSharedPref(Context context) {
        streamBookDialogPref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean hasDialogShownForStreamBookDeleteOnce(String key) {
        // A key that was never set or was removed reads as false.
        return streamBookDialogPref.getBoolean(key, false);
    }

    public void removeFromStreamBookDialogPref(String key) {
        SharedPreferences.Editor editor = streamBookDialogPref.edit();
        // apply() writes to disk in the background, but later reads see the change at once.
        editor.remove(key).apply();
    }

    public void setDialogShownForStreamBook(String key, boolean value) {
        com.facebook.login.e_2.a(streamBookDialogPref, key, value);
    }
}
