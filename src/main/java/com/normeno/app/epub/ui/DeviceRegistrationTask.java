/*
 * Runnable that registers the device without a login. It gathers device data, sends it through
 * UserSessionManager, and hands the outcome to a DeviceRegistrationCallback that holds this task
 * and the gathered pair.
 */
package com.normeno.app.epub.ui;

import android.util.Pair;

import com.normeno.app.epub.security.DeviceData;
import com.normeno.app.epub.util.AppUtils;

import app.session.UserInfoCallback;
import app.session.UserSessionManager;

public class DeviceRegistrationTask implements Runnable {

    public final AppMainActivity activity;
    public final boolean withImei;
    public final UserInfoCallback userCallback;
    public DeviceRegistrationTask(AppMainActivity activity, boolean withImei, UserInfoCallback userCallback)
    {
        this.activity = activity;
        this.withImei = withImei;
        this.userCallback = userCallback;
    }

    @Override
    public void run() {
        // For IMEI registration the JSON stays null; otherwise it comes from DeviceData for the
        // application context.
        String jsonString = null;
        if (!withImei) {
            jsonString = DeviceData.getInstance(activity.getApplicationContext()).getJsonString();
        }

        Pair pair = AppUtils.populateDeviceData(activity);
        // pair.first is sent as a String, the same value the callback saves on success.
        UserSessionManager.getInstance().saveUserInfoForDeviceRegistrationWithoutLogin(jsonString, (String) pair.first, new DeviceRegistrationCallback(this, pair));
    }
}
