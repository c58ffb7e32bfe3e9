/*
 * Reacts to the outcomes of a read phone state permission check started from the help and feedback
 * screen. A need for permission or a single earlier denial shows the permission warning. A
 * permanent denial shows a separate dialog about the disabled permission. A grant continues with
 * the fragment's device limit check. Unlike PermissionCallbackWithLogout, no branch here logs the
 * user out.
 */
package ui;

import com.normeno.app.epub.ui.AppMainActivity;

import app.common.AppConstants;
import app.dialog.DialogHelper;
import app.dialog.PermissionHelper;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class ReadPhoneStatePermissionFragmentCallback implements PermissionHelper.PermissionCallback {
    public final HelpAndFeedbackFragment fragment;

    public ReadPhoneStatePermissionFragmentCallback(HelpAndFeedbackFragment helpAndFeedbackFragment) {
        this.fragment = helpAndFeedbackFragment;
    }

    @Override
    public void onPermissionDisabled() {
        // Recorded in the shared searchQuery field and logged before the dialog.
        AppConstants.searchQuery = "NormenoLog: Permission was made disabled by clicking 'Never Show Again' previously";
        Logger.i("NormenoLog: Permission was made disabled by clicking 'Never Show Again' previously");
        // Each dialog branch reads the fragment's fragmentActivity and throws if it was never set.
        // These callbacks must therefore arrive after the fragment has stored its activity.
        AppMainActivity activity = this.fragment.fragmentActivity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
            activity = null;
        }
        DialogHelper.showDialogOnPreviouslyPermissionDisabledForReadPhoneState(activity);
    }

    @Override
    public void onPermissionPreviouslyDeniedOnly() {
        AppConstants.searchQuery = "NormenoLog: Permission was previously denied only. But  'Don't show again' was not pressed. So prompting again";
        Logger.i("NormenoLog: Permission was previously denied only. But  'Don't show again' was not pressed. So prompting again");
        AppMainActivity activity = this.fragment.fragmentActivity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
            activity = null;
        }
        DialogHelper.showDialogForReadPhoneStatePermissionWarning(activity);
    }

    @Override
    public void onNeedPermission() {
        AppMainActivity activity = this.fragment.fragmentActivity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
            activity = null;
        }
        DialogHelper.showDialogForReadPhoneStatePermissionWarning(activity);
    }

    @Override
    public void onPermissionGranted() {
        // A grant skips any dialog and goes straight to the device limit check, passing true.
        this.fragment.checkDeviceLimit(true);
    }
}
