/*
 * Dismisses its dialog and asks UserSessionManager to launch an activity from the host, passing
 * null as the second argument.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.session.UserSessionManager;

public final class DialogDismissAndOpenListener implements View.OnClickListener {

    public final Dialog dialog;
    public final FragmentActivity activity;
    public final boolean finishActivity;

    public DialogDismissAndOpenListener(Dialog dialog, FragmentActivity activity, boolean finishActivity) {
        this.dialog = dialog;
        this.activity = activity;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        UserSessionManager.getInstance().launchActivity(activity, null);
        // Back is pressed only after the launch call, so the launch is made from the still-open
        // host activity.
        if (finishActivity){
            activity.onBackPressed();
        }
    }
}
