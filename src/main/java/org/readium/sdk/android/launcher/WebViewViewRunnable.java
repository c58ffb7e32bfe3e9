/*
 * Wraps an onboarding action that takes a view so it can run later; action 0 handles a page click,
 * and any other value advances to the next step with the same stored view.
 */
package org.readium.sdk.android.launcher;

/**
 * Runnable that invokes a WebViewActivity action taking (WebViewActivity, View), chosen by index.
 */
public final class WebViewViewRunnable implements Runnable {
    public final WebViewActivity activity;
    public final android.view.View view;
    public final int action;

    public WebViewViewRunnable(WebViewActivity activity, android.view.View view, int action) {
        this.activity = activity;
        this.view = view;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: WebViewActivity.onOnBoardingPageClick(activity, view); break;
            default: WebViewActivity.onOnBoardingNextClick(activity, view); break;
        }
    }
}
