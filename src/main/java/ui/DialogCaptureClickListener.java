/*
 * Handles clicks for a QuoteShareFragment, choosing the action by a fixed index. One index
 * dismisses the fragment. The other indexes pass the fragment's clQuoteImage layout and its dialog
 * window to BitmapHelper.captureView, along with a callback object that holds the fragment. The
 * Intrinsics calls are Kotlin runtime checks that throw as soon as the owner, its dialog or its
 * binding is missing, so a click never proceeds with a half-built fragment.
 */
package ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CreateQuoteBottomSheetDialogBinding;
import bitmap.BitmapHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCaptureClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 dismisses, 1 captures with ShareBitmapAction, and every
     * other value captures with BitmapLoadCallback.
     */
    public final int index;
    public final QuoteShareFragment owner;

    @Override
    public final void onClick(View view) {
        int index = this.index;
        CreateQuoteBottomSheetDialogBinding binding = null;

        switch (index) {
            case 0: {
                QuoteShareFragment quoteShareFragment = this.owner;
                QuoteShareFragment.Factory factory = QuoteShareFragment.Companion;
                // Throws at once if the owner is null, so a listener built without a fragment
                // fails here rather than deeper inside the fragment call.
                Intrinsics.checkNotNullParameter(quoteShareFragment, "this$0");
                quoteShareFragment.dismiss();
                return;
            }
            case 1: {
                QuoteShareFragment quoteShareFragment = this.owner;
                QuoteShareFragment.Factory factory = QuoteShareFragment.Companion;
                Intrinsics.checkNotNullParameter(quoteShareFragment, "this$0");
                Dialog dialog = quoteShareFragment.dialog;
                // If the fragment's dialog field has not been set yet, this throws
                // UninitializedPropertyAccessException, so the capture path never runs against a
                // missing dialog.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    dialog = null;
                }
                Window window = dialog.getWindow();
                // When the dialog has no window, nothing is captured and the click simply returns.
                if (window != null) {
                    BitmapHelper bitmapHelper = BitmapHelper.INSTANCE;
                    CreateQuoteBottomSheetDialogBinding ownerBinding = quoteShareFragment.binding;

                    // A fragment whose binding is still unset throws here; otherwise the local
                    // binding takes the fragment's value for the capture below.
                    if (ownerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding = ownerBinding;
                    }
                    ConstraintLayout clQuoteImage = binding.clQuoteImage;
                    Intrinsics.checkNotNullExpressionValue(clQuoteImage, "binding.clQuoteImage");
                    // The captured view is the quote image layout, not the whole sheet;
                    // ShareBitmapAction receives the fragment so it can act on the result.
                    bitmapHelper.captureView(clQuoteImage, window, new ShareBitmapAction(quoteShareFragment));
                }
                return;
            }
            default: {
                QuoteShareFragment quoteShareFragment = this.owner;
                QuoteShareFragment.Factory factory = QuoteShareFragment.Companion;
                Intrinsics.checkNotNullParameter(quoteShareFragment, "this$0");
                Dialog dialog = quoteShareFragment.dialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    dialog = null;
                }
                Window window = dialog.getWindow();
                if (window != null) {
                    BitmapHelper bitmapHelper = BitmapHelper.INSTANCE;
                    CreateQuoteBottomSheetDialogBinding ownerBinding = quoteShareFragment.binding;

                    if (ownerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding = ownerBinding;
                    }
                    ConstraintLayout clQuoteImage = binding.clQuoteImage;
                    Intrinsics.checkNotNullExpressionValue(clQuoteImage, "binding.clQuoteImage");
                    // Identical to index 1 except that the result goes to BitmapLoadCallback.
                    bitmapHelper.captureView(clQuoteImage, window, new BitmapLoadCallback(quoteShareFragment));
                }
                return;
            }
        }
    }

    /**
     * The arguments come in the order (fragment, index), which is the reverse of the field order.
     */
    public DialogCaptureClickListener(QuoteShareFragment quoteShareFragment, int i) {
        this.index = i;
        this.owner = quoteShareFragment;
    }
}
