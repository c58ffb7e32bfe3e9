/*
 * Runnable that calls one of two layout methods on the reader activity, chosen by an integer code.
 */
package org.readium.sdk.android.launcher;

public final class LayoutRunnable implements Runnable {

    // 0: show the retry layout, otherwise: recalculate paging
    public final int action;
    public final WebViewActivity activity;

    public LayoutRunnable(WebViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.showRetryLayout();
                return;
            // Any nonzero code, not just 1, recalculates paging.
            default:
                this.activity.recalculatePaging();
        }
    }
}
