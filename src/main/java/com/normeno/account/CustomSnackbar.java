package com.normeno.account;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar over the activity's content (or the given view), with the message and, when given,
 * an action.
 */
public final class CustomSnackbar {
    private CustomSnackbar() {
    }

    public static Snackbar make(String appName, Activity activity, View anchorView, String message,
                                String actionText, int duration, View.OnClickListener action) {
        View parent = anchorView != null ? anchorView : activity.findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(parent, message == null ? appName : message, duration);
        if (actionText != null && action != null) {
            snackbar.setAction(actionText, action);
        }
        return snackbar;
    }
}
