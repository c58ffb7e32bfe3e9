/*
 * Receives the outcome of the device registration started by DeviceRegistrationTask. On success it
 * records which kind of registration finished, then stores the device data string and media DRM
 * value from the task's pair. On either outcome it passes the result to the task's callback on the
 * UI thread, if a callback was given.
 */
package com.normeno.app.epub.ui;

import android.util.Pair;

import com.normeno.app.epub.util.AppUtils;

import app.common.AppConstants;

import logging.Logger;

import app.session.UserInfoCallback;

public class DeviceRegistrationCallback implements UserInfoCallback {

    public final DeviceRegistrationTask task;
    public final Pair pair;
    public DeviceRegistrationCallback(DeviceRegistrationTask task, Pair pair)
    {
        this.task = task;
        this.pair = pair;
    }

    @Override
    public void infoSavingFailed() {
        // The failure text is stored in AppConstants.searchQuery as well as logged.
        AppConstants.searchQuery = "Device registration failed with imei or android id";
        Logger.e("Device registration failed with imei or android id");

        if (task.userCallback != null) {
            task.activity.runOnUiThread(new InfoSavingFailedNotifier(this));
        }
    }

    @Override
    public void userInfoSaved() {
        // withImei decides which of the two completion flags is set.
        if (task.withImei) {
            task.activity.appSettings.setRegisterDeviceWithIMEIComplete(true);
        } else {
            task.activity.appSettings.setRegisterDeviceWithSecureAndroidId(true);
        }

        // pair.first is cast to the device data String and pair.second to an Integer; a pair
        // holding other types throws ClassCastException here.
        AppUtils.saveDeviceDataAsJsonStringInPreference(task.activity, (String) pair.first);
        task.activity.appSettings.setUseMediaDRM((Integer) pair.second);

        // With no callback the result is only stored.
        if (task.userCallback != null)
            task.activity.runOnUiThread(new UserInfoSavedNotifier(this));
    }
}
