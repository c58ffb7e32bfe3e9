/*
 * Handles clicks inside PaymentMethodBottomSheet, with the constructor's mode picking the action.
 * Mode 1 dismisses the sheet and then publishes a fragment result saying the delete option was
 * chosen. Mode 0 and every other value only dismiss.
 */
package ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final /* synthetic */ PaymentMethodBottomSheet owner;

    public BottomSheetClickListener(PaymentMethodBottomSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BottomSheetDialogFragment this$0 = this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                return;
            case 1:
                PaymentMethodBottomSheet this$02 = this.owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.dismiss();
                // Sent through the parent fragment manager, where the listener for this key is
                // registered, rather than through the sheet just dismissed; the bundle carries
                // true under the same key.
                FragmentManager parentFragmentManager = this$02.getParentFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putBoolean("CHOSEN_OPTION_FOR_DELETE", true);
                parentFragmentManager.setFragmentResult("CHOSEN_OPTION_FOR_DELETE", bundle);
                return;
            default:
                BottomSheetDialogFragment this$03 = this.owner;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.dismiss();
                return;
        }
    }
}
