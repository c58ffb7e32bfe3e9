/*
 * Runnable posted to the UI thread that tells the registering task's callback the device
 * information was saved.
 */
package com.normeno.app.epub.ui;

public class UserInfoSavedNotifier implements Runnable {

    public final DeviceRegistrationCallback callback;
    public UserInfoSavedNotifier(DeviceRegistrationCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.userCallback.userInfoSaved();
    }
}
