/*
 * Reports errors of a task holder as toasts and may close its activity, with the index choosing
 * the message and whether to finish. The message strings are read from the activity's baseContext,
 * while the toast itself is shown through the activity.
 */
package org.readium.sdk.android.launcher;

import android.widget.Toast;

import normeno.boitoi.R;

import ui.ToastHelper;

/**
 * Shows an error toast and/or finishes the activity of the given task holder, chosen by index.
 */
public final class WebViewToastRunnable implements Runnable {
    public final WebViewActivity.ActivityTaskHolder owner;
    public final int action;

    public WebViewToastRunnable(WebViewActivity.ActivityTaskHolder owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        // Cases 1 and 2 show the same message, long, without closing, and 4 shows it and then
        // finishes. Case 0 shows the purchase message and keeps the activity open, case 3 only
        // finishes, and any other value shows the connection message briefly and then finishes.
        switch (action) {
            case 0:
                ToastHelper.showCustomToastMessage(owner.activity,
                    owner.activity.baseContext.getResources().getString(R.string.must_buy_before_download),
                    Toast.LENGTH_LONG).show();
                // The activity stays open after this message.
                break;
            case 1:
                ToastHelper.showCustomToastMessage(owner.activity,
                    owner.activity.baseContext.getResources().getString(R.string.something_error_and_try_again),
                    Toast.LENGTH_LONG).show();
                break;
            case 2:
                ToastHelper.showCustomToastMessage(owner.activity,
                    owner.activity.baseContext.getResources().getString(R.string.something_error_and_try_again),
                    Toast.LENGTH_LONG).show();
                break;
            case 3:
                owner.activity.finish();
                break;
            case 4:
                ToastHelper.showCustomToastMessage(owner.activity,
                    owner.activity.baseContext.getResources().getString(R.string.something_error_and_try_again),
                    Toast.LENGTH_LONG).show();
                owner.activity.finish();
                break;
            default:
                ToastHelper.showCustomToastMessage(owner.activity,
                    owner.activity.baseContext.getResources().getString(R.string.failed_to_open_check_connection),
                    Toast.LENGTH_SHORT).show();
                owner.activity.finish();
                break;
        }
    }
}
