/*
 * Wraps an activity call that takes a String so it can run later. Action 0 handles a string click,
 * 1 handles played TTS text, 2 handles the result of saving a screenshot, and any other value
 * reports empty TTS data.
 */
package org.readium.sdk.android.launcher;

/**
 * Runnable that invokes a WebViewActivity action taking (WebViewActivity, String), chosen by index.
 */
public final class WebViewStringRunnable implements Runnable {
    public final WebViewActivity activity;
    public final String text;
    public final int action;

    public WebViewStringRunnable(WebViewActivity activity, String text, int action) {
        this.activity = activity;
        this.text = text;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: WebViewActivity.onStringClickAction(activity, text); break;
            case 1: WebViewActivity.onTtsPlayedText(activity, text); break;
            case 2: WebViewActivity.onScreenShotSaveResult(activity, text); break;
            default: WebViewActivity.onEmptyTtsDataLoaded(activity, text); break;
        }
    }
}
