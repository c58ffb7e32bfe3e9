/*
 * Keeps process-wide string flags in a static map that any caller can read or write. Paired set,
 * reset and is methods record whether the search screen was opened from the authors screen or the
 * publishers screen.
 */
package app.dialog;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AppState {
    /**
     * Not synchronized, and held only in memory, so entries are lost when the process ends.
     */
    public static Map<String, String> states = new HashMap<String, String>();

    /**
     * Returns null for a key that was never written.
     */
    public static String getApplicatoinState(String key) {
        return states.get(key);
    }

    public static void updateApplicationState(String key, String value) {
        states.put(key, value);
    }

    public static boolean isSEARCH_INVOKED_FROM_AUTHOR() {
        String state = AppState.getApplicatoinState("IS_SEARCH_FRAGMENT_INVOKED_FROM_AUTHORS_FRAGMENT");
        // True only when the stored value is exactly the "invoked" string. A missing key gives
        // false, and so does the reset value, which differs by its double underscore.
        return !TextUtils.isEmpty(state) && state.equals("SEARCH_FRAGMENT_INVOKED_FROM_AUTHORS_FRAGMENT");
    }

    public static void resetState_SEARCH_INVOKED_FROM_AUTHOR() {
        updateApplicationState("IS_SEARCH_FRAGMENT_INVOKED_FROM_AUTHORS_FRAGMENT", "SEARCH_FRAGMENT__NOT_INVOKED_FROM_AUTHORS_FRAGMENT");
    }

    public static void setState_SEARCH_INVOKED_FROM_AUTHOR() {
        updateApplicationState("IS_SEARCH_FRAGMENT_INVOKED_FROM_AUTHORS_FRAGMENT", "SEARCH_FRAGMENT_INVOKED_FROM_AUTHORS_FRAGMENT");
    }

    public static boolean isSEARCH_INVOKED_FROM_PUBLISHER() {
        String state = AppState.getApplicatoinState("IS_SEARCH_FRAGMENT_INVOKED_FROM_PUBLISHERS_FRAGMENT");
        return !TextUtils.isEmpty(state) && state.equals("SEARCH_FRAGMENT_INVOKED_FROM_PUBLISHERS_FRAGMENT");
    }

    public static void resetState_SEARCH_INVOKED_FROM_PUBLISHER() {
        updateApplicationState("IS_SEARCH_FRAGMENT_INVOKED_FROM_PUBLISHERS_FRAGMENT", "SEARCH_FRAGMENT__NOT_INVOKED_FROM_PUBLISHERS_FRAGMENT");
    }

    public static void setState_SEARCH_INVOKED_FROM_PUBLISHER() {
        updateApplicationState("IS_SEARCH_FRAGMENT_INVOKED_FROM_PUBLISHERS_FRAGMENT", "SEARCH_FRAGMENT_INVOKED_FROM_PUBLISHERS_FRAGMENT");
    }

}
