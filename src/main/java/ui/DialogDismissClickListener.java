/*
 * Click handler for dialog buttons. It bolds the given text view and dismisses the dialog. In any
 * mode other than 0 and 1, it also records and logs a message saying the read phone state
 * permission stays disabled.
 */
package ui;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.common.AppConstants;
import logging.Logger;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final TextView textView;
    public final Dialog dialog;
    /**
     * Selects the branch in onClick. Modes 0 and 1 act the same, and any other value takes the
     * default branch.
     */
    public final int mode;

    public DialogDismissClickListener(TextView textView, Dialog dialog, int i) {
        this.mode = i;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                this.dialog.dismiss();
                return;
            case 1:
                this.textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                this.dialog.dismiss();
                return;
            default:
                this.textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                // The message goes into the shared AppConstants.searchQuery field before logging,
                // so later readers of that field see it.
                AppConstants.searchQuery = "NormenoLog: Permission for read phone state is kept to remain 'Disabled'. You will be asked again later";
                Logger.i("NormenoLog: Permission for read phone state is kept to remain 'Disabled'. You will be asked again later");
                this.dialog.dismiss();
                return;
        }
    }
}
