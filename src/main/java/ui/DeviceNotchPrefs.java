/*
 * Saves the device notch height as a float in the SharedPreferences file "device_notch_pref" and
 * reads it back. Reads return -1 until a height has been saved.
 */
package ui;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceNotchPrefs {

    public SharedPreferences preferences;

    public DeviceNotchPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("device_notch_pref", 0);
    }

    private final static String KEY_DEVICE_NOTCH_HEIGHT = "device_notch_height";


    public void setDeviceNotchHeight(float height) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(KEY_DEVICE_NOTCH_HEIGHT, height);
        // apply writes to disk in the background, but getDeviceNotchHeight sees the new value at
        // once.
        editor.apply();
    }

    public float getDeviceNotchHeight() {
        return preferences.getFloat(KEY_DEVICE_NOTCH_HEIGHT, -1F);
    }
}
