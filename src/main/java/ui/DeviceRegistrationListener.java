/*
 * Stores the device details after user info has been saved. On userInfoSaved, the first pair
 * element goes to AppUtils.saveDeviceDataAsJsonStringInPreference and the second to the activity's
 * setUseMediaDRM setting. On failure it only logs.
 */
package ui;

import android.util.Pair;

import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.util.AppUtils;

import logging.Logger;
import app.session.UserInfoCallback;

public class DeviceRegistrationListener implements UserInfoCallback {

    public final AppMainActivity activity;
    public final Pair deviceInfo;

    public DeviceRegistrationListener(AppMainActivity activity, Pair deviceInfo) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void userInfoSaved() {
        // The Pair is raw, so it must hold a String first and an Integer second; any other types
        // fail these casts at run time.
        AppUtils.saveDeviceDataAsJsonStringInPreference(this.activity, (String) this.deviceInfo.first);
        this.activity.appSettings.setUseMediaDRM((Integer) this.deviceInfo.second);
        Logger.d("Device has been registered on device quota limit exceeds");

    }

    @Override
    public void infoSavingFailed() {
        Logger.e("Device registration failed with device quota limit exceed.");
    }
}
