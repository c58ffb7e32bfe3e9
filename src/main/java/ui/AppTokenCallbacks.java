/*
 * Receives the outcomes of a token refresh through RefreshTokenCallbacks and logs each one. Only
 * expiry does more than log: it passes follow-up work to the activity's main thread, which is why
 * the activity is held from construction.
 */
package ui;

import com.normeno.account.Interfaces.RefreshTokenCallbacks;
import com.normeno.app.epub.ui.AppMainActivity;

import logging.Logger;

public class AppTokenCallbacks implements RefreshTokenCallbacks {

    public final AppMainActivity activity;

    public AppTokenCallbacks(AppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenExpired() {
        Logger.e("App token has been expired");
        // runOnUiThread runs the runnable at once when already on the main thread and queues it
        // there otherwise; the runnable is built around this callbacks object.
        activity.runOnUiThread(new com.facebook.bolts.f_2(this));
    }

    @Override
    public void onTokenRefreshNotNeeded() {
        Logger.d("App token refresh is not needed");
    }

    @Override
    public void onTokenRefreshSuccess() {
        Logger.d("App token refresh success");
    }

    @Override
    public void onTokenRefreshFailed() {
        Logger.e("App token refresh has been failed");
    }

    @Override
    public void onTokenRefreshError() {
        Logger.e("App token refresh has fetched some error");
    }
}
