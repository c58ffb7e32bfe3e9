/*
 * Maps each phone-state permission outcome to an action on LoginActivity. Granted starts the
 * login. Needing permission or having been denied once shows the same warning dialog. Being
 * disabled shows a separate dialog. The two denial paths also log a message and store it in
 * AppConstants.searchQuery.
 */
package app.login.ui;

import com.normeno.app.epub.ui.activity.login.LoginActivity;

import app.common.AppConstants;

import app.dialog.DialogHelper;
import app.dialog.PermissionHelper;

import logging.Logger;
public class ReadPhoneStatePermissionListener implements PermissionHelper.PermissionCallback {

    public final LoginActivity activity;

    public ReadPhoneStatePermissionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.performLogin();
    }

    @Override
    public void onNeedPermission() {
        // The first request and a soft denial share this dialog, so the two paths differ only in
        // the logging.
        DialogHelper.showDialogForReadPhoneStatePermissionWarning(activity);
    }

    @Override
    public void onPermissionPreviouslyDeniedOnly() {
        String message = "AppLog: Permission was previously denied only. But  'Don't show again' was not pressed. So prompting again";
        // The message goes into a shared static field, so it replaces whatever value searchQuery
        // held before.
        AppConstants.searchQuery = message;
        Logger.i(message);
        DialogHelper.showDialogForReadPhoneStatePermissionWarning(activity);
    }

    @Override
    public void onPermissionDisabled() {
        String message = "AppLog: Permission was made disabled by clicking 'Never Show Again' previously";
        AppConstants.searchQuery = message;
        Logger.i(message);
        DialogHelper.showDialogOnPreviouslyPermissionDisabledForReadPhoneState(activity);
    }
}
