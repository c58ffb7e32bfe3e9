/*
 * Prepares a dialog: requests a window feature, sets a window background through DialogHelper on
 * the second dialog, sets the layout and returns the view found by id.
 */
package ui;

import android.app.Dialog;
import android.view.View;

import app.dialog.DialogHelper;

public final class DialogViewHelper {

    public static View setupDialogView(Dialog dialog, int windowFeature, Dialog contextDialog,
                                       int layoutId, int recyclerViewId) {
        final View view;
        // Android requires window features to be requested before setContentView, so this order
        // must be kept.
        dialog.requestWindowFeature(windowFeature);
        DialogHelper.setBackgroundOfDialogWindow(contextDialog);
        dialog.setContentView(layoutId);
        view = dialog.findViewById(recyclerViewId);
        return view;
    }
}
