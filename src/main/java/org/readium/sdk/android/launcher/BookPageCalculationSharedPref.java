/*
 * Keeps one boolean per key in the app's default SharedPreferences, telling whether a page
 * calculation is needed for that key. Callers read with isCalculationNeeded, set with
 * setIsPageCalculationNeeded and clear with removeFromBookSharedPref.
 */
package org.readium.sdk.android.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BookPageCalculationSharedPref {

    private SharedPreferences bookSharedPrefForPageCalculationNeeded;


    public BookPageCalculationSharedPref(Context context){
        this.bookSharedPrefForPageCalculationNeeded = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A key that was never written, or was removed, reads as false, so it reports that no
     * calculation is needed.
     */
    public boolean isCalculationNeeded(String key){
        return bookSharedPrefForPageCalculationNeeded.getBoolean(key, false);
    }

    public void removeFromBookSharedPref(String key) {
        SharedPreferences.Editor editor = bookSharedPrefForPageCalculationNeeded.edit();
        editor.remove(key);
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without blocking the caller.
        editor.apply();
    }

    public void setIsPageCalculationNeeded(String key, boolean b) {
        com.facebook.login.e_2.a(bookSharedPrefForPageCalculationNeeded, key, b);
    }
}
