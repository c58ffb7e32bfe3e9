/*
 * Closes the dialog on every click, then branches on a flag fixed at construction: offline it
 * shows a short toast and stops, otherwise it hands the activity to the session manager singleton
 * to start login.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.session.UserSessionManager;

import normeno.boitoi.R;

import ui.ToastHelper;

/**
 * Login button of the token-expired dialog: dismisses it and opens the login screen; without a
 * connection it only says so.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final FragmentActivity activity;
    public final boolean isNotOnline;

    public LoginClickListener(Dialog dialog, FragmentActivity activity, boolean isNotOnline) {
        this.dialog = dialog;
        this.activity = activity;
        this.isNotOnline = isNotOnline;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The flag is used as given, so connectivity is not checked again at click time.
        if (isNotOnline) {
            ToastHelper.showCustomToastMessage(activity,
                    activity.getResources().getString(R.string.normeno_account_no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        UserSessionManager.getInstance().launchActivity(activity, null);
    }
}
