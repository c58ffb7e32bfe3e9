package ui;

import android.app.Dialog;
import android.view.View;

/**
 * Sets a dialog up with a window feature and a content layout, and returns one of its views.
 */
public final class DialogLayoutHelper {

    public static View setupDialogView(Dialog dialog, int feature, Dialog contentDialog, int layoutRes, int viewId) {
        dialog.requestWindowFeature(feature);
        contentDialog.setContentView(layoutRes);
        return contentDialog.findViewById(viewId);
    }

    private DialogLayoutHelper() {
    }
}
