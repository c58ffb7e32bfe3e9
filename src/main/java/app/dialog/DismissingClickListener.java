/*
 * Wraps another click listener so that the dialog closes once that listener has run.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissingClickListener implements View.OnClickListener {

    public final int variant;
    public final Dialog dialog;
    public final View.OnClickListener listener;

    public DismissingClickListener(View.OnClickListener listener, Dialog dialog, int variant) {
        this.variant = variant;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The wrapped listener runs before dismiss, so it still sees the dialog showing; if it
        // throws, the dialog stays open.
        listener.onClick(v);
        dialog.dismiss();
    }
}
