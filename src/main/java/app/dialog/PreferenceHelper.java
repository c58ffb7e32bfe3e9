/*
 * Offers typed reads and writes against one private SharedPreferences file named "VARIABLES",
 * fetched from the given context on every call. Reads return the default on any exception, so a
 * missing key and a failed read look the same. Writes use commit, which writes synchronously on
 * the calling thread, and they discard its boolean result. Exceptions are printed, and all methods
 * except readLong and removeKey also record them to Crashlytics.
 */
package app.dialog;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class PreferenceHelper {

    /**
     * PermissionHelper keeps its per-permission first-time flag here, with the permission name as
     * the key. A key holding a non-boolean value makes getBoolean throw, and the default is then
     * returned.
     */
    public static boolean readBoolean(Context c, String key, boolean defValue) {
        try {
            SharedPreferences pref = c.getSharedPreferences("VARIABLES", MODE_PRIVATE);
            return pref.getBoolean(key, defValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            return defValue;
        }
    }

    public static long readLong(Context c, String key, long defValue) {
        try {
            SharedPreferences pref = c.getSharedPreferences("VARIABLES", MODE_PRIVATE);
            return pref.getLong(key, defValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defValue;
        }
    }

    public static String readString(Context c, String key, String defValue) {
        try {
            SharedPreferences pref = c.getSharedPreferences("VARIABLES", MODE_PRIVATE);
            return pref.getString(key, defValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            return defValue;
        }
    }

    /**
     * Removing a key that is not present leaves the file unchanged.
     */
    public static void removeKey(Context c, String key) {
        try {
            SharedPreferences pref = c.getSharedPreferences("VARIABLES", MODE_PRIVATE);
            pref.edit().remove(key).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writing false for a permission key makes later readBoolean calls with a default of true
     * return false.
     */
    public static void writeBoolean(Context c, String key, boolean value) {
        try {
            SharedPreferences pref = c.getSharedPreferences("VARIABLES", MODE_PRIVATE);
            pref.edit().putBoolean(key, value).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public static void writeString(Context c, String key, String value) {
        try {
            SharedPreferences pref = c.getSharedPreferences("VARIABLES", MODE_PRIVATE);
            pref.edit().putString(key, value).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

}
