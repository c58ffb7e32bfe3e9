/*
 * Handles clicks in TtsFeatureWarningDialog, chosen by clickType. Type 0, and any value other than
 * 1, just dismisses the dialog. Type 1 is a two-step confirmation driven by the dialog's mode
 * field. While mode is 1, a tap reveals the negative button, hides the subtitle, swaps the title
 * to a confirmation question and raises mode to 2. Any later tap dismisses the dialog and posts a
 * fragment result to the parent fragment manager.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.binding.TtsWarningDialogBinding;
import normeno.boitoi.R;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener3 implements View.OnClickListener {
    /**
     * 0 and every value except 1 dismiss; 1 either advances the confirmation or acknowledges it.
     */
    public final int clickType;
    public final TtsFeatureWarningDialog dialog;

    public DialogClickListener3(TtsFeatureWarningDialog ttsFeatureWarningDialog, int i) {
        this.clickType = i;
        this.dialog = ttsFeatureWarningDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickType;
        switch (i) {
            case 0: {
                TtsFeatureWarningDialog warningDialog = this.dialog;
                int zeroIndex = TtsFeatureWarningDialog.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(warningDialog, "this$0");
                warningDialog.dismiss();
                return;
            }
            case 1: {
                TtsFeatureWarningDialog warningDialog = this.dialog;
                int zeroIndex = TtsFeatureWarningDialog.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(warningDialog, "this$0");
                // Example: with mode 1, the first tap shows the confirmation and mode becomes 2;
                // the next tap finds mode 2 and falls through to acknowledge. If mode holds any
                // value other than 1, the first tap acknowledges at once.
                if (warningDialog.mode == 1) {
                    TtsWarningDialogBinding viewBinding = warningDialog.binding;
                    Context context = null;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding = null;
                    }
                    viewBinding.negativeButton.setVisibility(View.VISIBLE);
                    viewBinding.subtitle.setVisibility(View.GONE);
                    TextView textView = viewBinding.title;
                    // If the dialog's context is null, this throws
                    // UninitializedPropertyAccessException after the button and subtitle
                    // visibility have already changed but before the title is set.
                    Context context2 = warningDialog.context;
                    if (context2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    } else {
                        context = context2;
                    }
                    textView.setText(context.getString(R.string.are_you_sure_to_use_this_feature));
                    warningDialog.mode += 1;
                    return;
                }
                warningDialog.dismiss();
                FragmentManager fm = warningDialog.getParentFragmentManager();
                Bundle result = new Bundle();
                // A listener registered on the parent fragment manager under request key
                // ACKNOWLEDGE_TTS_WARNING receives this bundle with the flag true. The manager
                // holds the result until such a listener is registered and started.
                result.putBoolean("ACKNOWLEDGE_TTS_WARNING_KEY", true);
                fm.setFragmentResult("ACKNOWLEDGE_TTS_WARNING", result);
                return;
            }
            default: {
                TtsFeatureWarningDialog warningDialog = this.dialog;
                int zeroIndex = TtsFeatureWarningDialog.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(warningDialog, "this$0");
                warningDialog.dismiss();
                return;
            }
        }
    }
}
