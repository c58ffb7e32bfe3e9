/*
 * Reacts to the outcomes of a read phone state permission check for the main activity. When the
 * permission is needed or was denied once, it shows a warning dialog. When granted, it sends
 * device data to the server. When the permission was disabled permanently, it logs the user out.
 */
package ui;

import com.normeno.app.epub.ui.AppMainActivity;

import app.common.AppConstants;
import app.dialog.DialogHelper;
import app.dialog.PermissionHelper;
import logging.Logger;
import app.session.UserSessionManager;

public class PermissionCallbackWithLogout implements PermissionHelper.PermissionCallback {
    public final AppMainActivity activity;

    public PermissionCallbackWithLogout(AppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNeedPermission() {
        // The dialog is skipped while the activity is finishing.
        if (!this.activity.isFinishing()) {
            DialogHelper.showDialogForReadPhoneStatePermissionWarning(this.activity);
        }
    }

    @Override
    public void onPermissionGranted() {
        // Passes true and a null second argument to the activity's device data update.
        this.activity.updateDeviceDataInServer(true, null);
    }

    @Override
    public void onPermissionPreviouslyDeniedOnly() {
        // Stored in the shared searchQuery field and logged before the warning dialog appears.
        AppConstants.searchQuery = "NormenoLog: Permission was previously denied only. But  'Don't show again' was not pressed. So prompting again";
        Logger.i("NormenoLog: Permission was previously denied only. But  'Don't show again' was not pressed. So prompting again");

        if (!this.activity.isFinishing()) {
            DialogHelper.showDialogForReadPhoneStatePermissionWarning(this.activity);
        }
    }

    @Override
    public void onPermissionDisabled() {
        AppConstants.searchQuery = "NormenoLog: Permission was made disabled by clicking 'Never Show Again' previously";
        Logger.i("NormenoLog: Permission was made disabled by clicking 'Never Show Again' previously");
        // Here the user session ends instead of showing a prompt.
        UserSessionManager.getInstance().logout(this.activity);
    }
}
