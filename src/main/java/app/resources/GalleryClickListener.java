package app.resources;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.normeno.account.UpdateProfileActivity;

import upload.ProfileImageUploader;

/**
 * Gallery row of the picture options sheet: closes the sheet and opens the gallery, asking for the
 * storage permissions first where they are missing.
 */
public final class GalleryClickListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;
    public final BottomSheetDialog bottomSheet;

    public GalleryClickListener(UpdateProfileActivity activity, BottomSheetDialog bottomSheet) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        bottomSheet.dismiss();
        if (UpdateProfileActivity.hasRequiredPermissions(activity, false)) {
            ProfileImageUploader.goToGallery(activity, activity.getPackageManager(), 5001);
        } else {
            UpdateProfileActivity.requestRequiredPermissions(activity, false);
        }
    }
}
