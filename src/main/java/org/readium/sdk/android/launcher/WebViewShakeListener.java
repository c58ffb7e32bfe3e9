/*
 * Receives shake events and forwards the reported amount, unchanged, to a static handler on the
 * activity it holds.
 */
package org.readium.sdk.android.launcher;

import reader2.ReaderWebChromeClient;

/**
 * Forwards shake events to WebViewActivity.
 */
public final class WebViewShakeListener implements ReaderWebChromeClient.FullscreenToggleListener, ShakeDetector.OnShakeListener {
    public final WebViewActivity activity;

    public WebViewShakeListener(WebViewActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onShake(int amount) {
        WebViewActivity.onShakeDetected(activity, amount);
    }
}
