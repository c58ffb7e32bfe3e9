/*
 * Click listener for a dialog that contains a TextView. It passes the activity, that text view,
 * the dialog and the clicked view on to the handler the action index picks, so the handler can
 * read the entered text and close the dialog.
 */
package org.readium.sdk.android.launcher;

public final class WebViewTextDialogClickListener implements android.view.View.OnClickListener {
    public final WebViewActivity activity;
    public final android.widget.TextView textView;
    public final android.app.Dialog dialog;
    public final int action;

    public WebViewTextDialogClickListener(WebViewActivity activity, android.widget.TextView textView,
                                          android.app.Dialog dialog, int action) {
        this.activity = activity;
        this.textView = textView;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(android.view.View v) {
        // Only 0, 1 and 2 are matched exactly, and any other value confirms the read-phone-state
        // dialog, so a wrong index ends up there silently.
        switch (action) {
            case 0: WebViewActivity.onDeleteAllConfirmed(activity, textView, dialog, v); break;
            case 1: WebViewActivity.onDeleteAllRetryClick(activity, textView, dialog, v); break;
            case 2: WebViewActivity.onDeleteAllThirdClick(activity, textView, dialog, v); break;
            default: WebViewActivity.onReadPhoneStateDialogConfirmed(activity, textView, dialog, v); break;
        }
    }
}
