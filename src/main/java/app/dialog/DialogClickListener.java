/*
 * One click handler serves several dialogs and picks its behaviour from the action code given at
 * construction. Every branch dismisses the dialog. It then finishes the activity with a fade,
 * resumes reader auto scroll, requests a permission, opens the app's system settings page, or goes
 * back. The two constructors differ only in argument order.
 */
package app.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.normeno.app.comic.ReadingActivity;

import org.readium.sdk.android.launcher.WebViewActivity;

import normeno.boitoi.R;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 5 each have a case, and any other value falls to
     * the default back-press branch.
     */
    public final int action;
    public final Dialog dialog;
    public final Activity activity;

    public DialogClickListener(Dialog dialog, Activity activity, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
    }

    public DialogClickListener(Activity appCompatActivity, Dialog dialog, int action) {
        this.action = action;
        this.activity = appCompatActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Activity appCompatActivity = this.activity;
                Dialog dialog = this.dialog;

                // The download-clicked flag is set on whichever reader activity hosts the dialog
                // before it finishes; other activity types just finish.
                if (appCompatActivity instanceof WebViewActivity) {
                    WebViewActivity appCompatActivity2 = (WebViewActivity) appCompatActivity;
                    appCompatActivity2.setStreamBookDownloadClicked(true);
                } else if (appCompatActivity instanceof ReadingActivity) {
                    ReadingActivity readingActivity = (ReadingActivity) appCompatActivity;
                    readingActivity.setStreamBookDownloadClicked(true);
                }
                dialog.dismiss();
                // overridePendingTransition has to follow finish for the given animations to apply
                // to this close.
                appCompatActivity.finish();
                appCompatActivity.overridePendingTransition(R.anim.no_animation_with_delay, R.anim.fade_out);
                return;
            }
            // Same close as case 0, but no download flag is set.
            case 1: {
                Dialog dialog = this.dialog;
                Activity activity = this.activity;

                dialog.dismiss();
                activity.finish();
                activity.overridePendingTransition(R.anim.no_animation_with_delay, R.anim.fade_out);
                return;
            }
            case 2: {
                Dialog dialog = this.dialog;
                Activity activity = this.activity;

                dialog.dismiss();
                if (activity instanceof WebViewActivity) {
                    WebViewActivity appCompatActivity2 = (WebViewActivity) activity;
                    // Auto scroll resumes only in a WebViewActivity whose bottom nav bar is not
                    // visible. The handler is released, then set up again, then given its task, in
                    // that order.
                    if (appCompatActivity2.getBottomNavBar().getVisibility() != View.VISIBLE) {
                        // start auto scroll
                        appCompatActivity2.releaseHandlerForAutoScroll();
                        appCompatActivity2.initHandlerForAutoScroll();
                        appCompatActivity2.doTaskOnHandlerAutoScroll();
                    }
                }
                return;
            }
            case 3: {
                Dialog dialog = this.dialog;
                Activity activity = this.activity;

                dialog.dismiss();
                // The result arrives in the activity's onRequestPermissionsResult with request
                // code 10003.
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_PHONE_STATE}, 10003);
                return;
            }
            case 4: {
                Dialog dialog = this.dialog;
                Activity activity = this.activity;

                dialog.dismiss();
                // Opens the system app-details screen for this app's own package, using a
                // "package" scheme URI built from the package name.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                return;
            }
            // Identical to case 0.
            case 5: {
                Activity appCompatActivity = this.activity;
                Dialog dialog = this.dialog;

                if (appCompatActivity instanceof WebViewActivity) {
                    WebViewActivity appCompatActivity2 = (WebViewActivity) appCompatActivity;
                    appCompatActivity2.setStreamBookDownloadClicked(true);
                } else if (appCompatActivity instanceof ReadingActivity) {
                    ReadingActivity readingActivity = (ReadingActivity) appCompatActivity;
                    readingActivity.setStreamBookDownloadClicked(true);
                }

                dialog.dismiss();
                appCompatActivity.finish();
                appCompatActivity.overridePendingTransition(R.anim.no_animation_with_delay, R.anim.fade_out);
                return;
            }
            // Any action outside 0 to 5 dismisses the dialog and then runs the activity's back
            // behaviour.
            default: {
                Dialog dialog = this.dialog;
                Activity activity = this.activity;

                dialog.dismiss();
                activity.onBackPressed();
                return;
            }
        }
    }
}
