/*
 * Click handler that dismisses its dialog and then leaves the screen in a way chosen by the action
 * code. Code 0 goes back, 1 opens this app's Play Store listing and finishes, and any other value
 * just finishes the activity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class DialogActionListener implements View.OnClickListener {

    public final int action;
    public final Dialog dialog;
    public final FragmentActivity activity;

    public DialogActionListener(Dialog dialog, FragmentActivity activity, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Every branch dismisses first, so the dialog window is gone before the activity
                // goes back or finishes.
                dialog.dismiss();
                activity.onBackPressed();
                return;
            case 1:
                dialog.dismiss();
                // open the app's Play Store page, falling back to the web page
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName()));
                    // Restricting the intent to the Play Store package makes startActivity throw
                    // ActivityNotFoundException when that app is absent. That sends control to the
                    // browser fallback, which also finishes the activity.
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                    activity.finish();
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    activity.finish();
                }
                return;
            default:
                dialog.dismiss();
                activity.finish();
        }
    }
}
