package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog on click. The type only tells the call sites apart; every type dismisses.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int type;

    public DialogDismissListener(Dialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
