/*
 * Handles the confirm button shared by several help-and-feedback dialogs, and the index fixed at
 * construction picks the action. Every branch dismisses the dialog first and then hands control
 * back to the fragment: index 0 starts a device-limit check, possibly behind a phone-state
 * permission request; index 2 forces a token refresh; index 1 and any other value send the quota
 * email.
 */
package ui;

import android.app.Dialog;
import android.view.View;

import com.normeno.account.AuthManager;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.util.AppUtils;

import app.dialog.PermissionHelper;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final HelpAndFeedbackFragment helpFeedbackFragment;
    /**
     * Only 0 and 2 have their own branches; 1 and every other value, for example 5, take the
     * quota-email path.
     */
    public final int helpFeedbackFragmentIndex;


    public DialogButtonClickListener(Dialog dialog, HelpAndFeedbackFragment helpFeedbackFragment, int helpFeedbackFragmentIndex) {
        this.helpFeedbackFragmentIndex = helpFeedbackFragmentIndex;
        this.dialog = dialog;
        this.helpFeedbackFragment = helpFeedbackFragment;
    }


    @Override
    public void onClick(View it) {
        switch (this.helpFeedbackFragmentIndex) {
            case 0:
                Dialog emailDialog = this.dialog;
                HelpAndFeedbackFragment fragment = this.helpFeedbackFragment;

                emailDialog.dismiss();
                // When device data must include the IMEI, the permission callback takes over and
                // checkDeviceLimit is not called here.
                if (AppUtils.shouldUseIMEIInDeviceData()) {
                    ReadPhoneStatePermissionFragmentCallback callback = new ReadPhoneStatePermissionFragmentCallback(fragment);

                    PermissionHelper.checkPermission(fragment.getContext(), "android.permission.READ_PHONE_STATE", callback);
                    return;
                }
                fragment.checkDeviceLimit(false);
                return;

            case 1:
                Dialog dialog3 = this.dialog;
                HelpAndFeedbackFragment fragment2 = this.helpFeedbackFragment;
                dialog3.dismiss();
                fragment2.sendQuotaEmail();
                return;


            case 2:
                Dialog refreshDialog = this.dialog;
                HelpAndFeedbackFragment fragment3 = this.helpFeedbackFragment;
                refreshDialog.dismiss();
                // The progress bar is shown before the asynchronous refresh starts, and
                // TokenRefreshCallbacks receives the same fragment to report the outcome.
                fragment3.showProgressBar();
                AuthManager instance = AuthManager.getInstance(ReaderApplication.getApplicationInstance());
                // The endpoint is the "boitoi.api.url" system property, or its built-in default
                // when the property is unset, followed by the refresh path, so the base value must
                // end with a slash.
                instance.refreshTokenForcefully(System.getProperty("boitoi.api.url", "https://api.bookstore.example/") + "users/v1/token/refresh/", new TokenRefreshCallbacks(fragment3));
                return;

            default:
                Dialog quotaDialog = this.dialog;
                HelpAndFeedbackFragment fragment4 = this.helpFeedbackFragment;
                quotaDialog.dismiss();
                fragment4.sendQuotaEmail();

                return;
        }
    }


}
