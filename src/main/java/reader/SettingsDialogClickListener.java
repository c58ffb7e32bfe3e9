/*
 * Click handler for the buttons of a ReadingActivity permission dialog, chosen by kind. Every kind
 * dismisses the dialog first. Kind 0 opens this app's details settings and finishes the reader.
 * Kind 1 opens the write-settings screen for this app and sets brightnessRestorePending. Any other
 * kind shows a toast saying the brightness permission was denied.
 */
package reader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.normeno.app.comic.ReadingActivity;

import java.util.Objects;

import normeno.boitoi.R;

import ui.ToastHelper;

public final class SettingsDialogClickListener implements View.OnClickListener {
    // selects the action performed on click
    public final int kind;
    public final ReadingActivity activity;
    public final Dialog dialog;

    public SettingsDialogClickListener(final ReadingActivity activity, final Dialog dialog, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Reached by every kind other than 0 or 1.
            default:
                AppCompatActivity activity2 = this.activity;
                Dialog dialog2 = this.dialog;
                dialog2.dismiss();
                ToastHelper.showCustomToastMessage(activity2, (activity2).getResources().getString(R.string.permission_brightness_denied_message), 1).show();
                return;
            case 1:
                ReadingActivity readingActivity = this.activity;
                Dialog dialog3 = this.dialog;
                Objects.requireNonNull(readingActivity);
                dialog3.dismiss();
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                // The package URI points the settings screen at this app's own entry.
                intent.setData(Uri.fromParts("package", readingActivity.getPackageName(), null));
                readingActivity.startActivity(intent);
                readingActivity.brightnessRestorePending = true;
                return;
            case 0:
                Activity activity3 = this.activity;
                Dialog dialog4 = this.dialog;
                Objects.requireNonNull((ReadingActivity)activity3);
                dialog4.dismiss();
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", activity3.getPackageName(), null));
                activity3.startActivity(intent2);
                // The reader closes right after the settings screen is launched.
                activity3.finish();
                return;
        }
    }
}
