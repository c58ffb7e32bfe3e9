/*
 * Sends button clicks inside a dialog to static WebViewActivity handlers. The dialog is captured
 * when the listener is built, so each handler gets the activity, that dialog and the clicked view,
 * and can close or read the dialog without looking it up again.
 */
package org.readium.sdk.android.launcher;

public final class WebViewDialogClickListener implements android.view.View.OnClickListener {
    public final WebViewActivity activity;
    /**
     * This is the dialog the listener was created for, which is not necessarily the one that
     * contains the clicked view.
     */
    public final android.app.Dialog dialog;
    public final int action;

    public WebViewDialogClickListener(WebViewActivity activity, android.app.Dialog dialog, int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(android.view.View v) {
        // Values 0 to 8 are matched exactly, and every other value goes to
        // onReadPhoneStateDialogDismiss.
        switch (action) {
            case 0: WebViewActivity.onWriteStorageDialogClick(activity, dialog, v); break;
            case 1: WebViewActivity.onDeleteAllCancelClick(activity, dialog, v); break;
            case 2: WebViewActivity.onDeleteAllOkClick(activity, dialog, v); break;
            case 3: WebViewActivity.onDeleteAllSecondClick(activity, dialog, v); break;
            case 4: WebViewActivity.onBrightnessPermissionAllowClick(activity, dialog, v); break;
            case 5: WebViewActivity.onBrightnessPermissionDenyClick(activity, dialog, v); break;
            case 6: WebViewActivity.onScreenShotCancelClick(activity, dialog, v); break;
            case 7: WebViewActivity.onScreenShotShareClick(activity, dialog, v); break;
            case 8: WebViewActivity.onBuyNowPreviewClick(activity, dialog, v); break;
            default: WebViewActivity.onReadPhoneStateDialogDismiss(activity, dialog, v); break;
        }
    }
}
