package app.resources;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.normeno.account.UpdateProfileActivity;

/**
 * Camera row of the picture options sheet: closes the sheet and opens the camera screen, asking
 * for the camera and storage permissions first where they are missing.
 */
public final class CameraClickListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;
    public final BottomSheetDialog bottomSheet;

    public CameraClickListener(UpdateProfileActivity activity, BottomSheetDialog bottomSheet) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        bottomSheet.dismiss();
        if (UpdateProfileActivity.hasRequiredPermissions(activity, true)) {
            activity.openCameraFragment();
        } else {
            UpdateProfileActivity.requestRequiredPermissions(activity, true);
        }
    }
}
