/*
 * Runnable posted to the UI thread that reports a failed registration to the task's callback; the
 * poster checks that the callback is not null.
 */
package com.normeno.app.epub.ui;

public class InfoSavingFailedNotifier implements Runnable {

    public final DeviceRegistrationCallback callback;
    public InfoSavingFailedNotifier(DeviceRegistrationCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.userCallback.infoSavingFailed();
    }
}
