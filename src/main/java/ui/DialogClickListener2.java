/*
 * Handles taps for a pre-order sheet; the action is set by an index given at construction, so
 * instances built with different indexes act as different buttons on the same sheet.
 */
package ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 closes the sheet, 1 publishes option 1, and 2 or any other
     * value publishes option 2.
     */
    public final int caseIndex;

    public final PreOrderBookSheet owner;

    /**
     * The owner is kept so each tap calls back into the same sheet instance.
     */
    public DialogClickListener2(PreOrderBookSheet owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        switch (caseIndex) {
            case 0:
                // Case 0 closes the sheet. It relies on the owner being a BottomSheetDialogFragment subclass, otherwise
                // the cast throws.
                BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) this.owner;
                int i = PreOrderBookSheet.DEFAULT_BOOK_TYPE;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                sheet.dismiss();
                break;
            case 1:
                i = PreOrderBookSheet.DEFAULT_BOOK_TYPE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.publishChosenOption(1);
                break;
            case 2:
                i = PreOrderBookSheet.DEFAULT_BOOK_TYPE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.publishChosenOption(2);
                break;
            // Unknown indexes behave exactly like 2 rather than being ignored or rejected.
            default:
                i = PreOrderBookSheet.DEFAULT_BOOK_TYPE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.publishChosenOption(2);
                break;
        }
    }
}
