package ui;

import android.Manifest;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Clicks of the notification permission sheet: 0 close and 1 maybe later dismiss it; 2 turn on
 * asks for the notification permission (Android 13 and later) and dismisses it.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final ActionSheetFragment sheet;
    public final int action;

    public ActionClickListener2(ActionSheetFragment sheet, int action) {
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 2 && Build.VERSION.SDK_INT >= 33) {
            FragmentActivity activity = sheet.getActivity();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
        }
        sheet.dismiss();
    }
}
