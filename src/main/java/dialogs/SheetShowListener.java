/*
 * One shared show listener for bottom sheet dialogs. On show it finds the dialog's sheet container
 * and sets its behavior to skip the collapsed state and go straight to expanded.
 */
package dialogs;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens a bottom sheet fully as soon as it is shown, skipping the half-open state.
 */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Holds no state, so this single instance can serve any number of dialogs.
     */
    public static final SheetShowListener INSTANCE = new SheetShowListener();

    private SheetShowListener() {
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast means it may only be attached to a BottomSheetDialog. Any other dialog throws
        // ClassCastException here.
        FrameLayout sheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // When the sheet view is absent, the dialog keeps its default state.
        if (sheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
