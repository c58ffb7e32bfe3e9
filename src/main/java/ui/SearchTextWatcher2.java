/*
 * Watches the email field of the report-problem form and clears its error state once the field is
 * emptied: the error label is hidden and the field's normal rounded background is restored.
 */
package ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.binding.ReportProblemBinding;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.content.res.AppCompatResources;
import normeno.boitoi.R;
import kotlin.text.StringsKt;
public final class SearchTextWatcher2 implements TextWatcher {
    public final ReportProblemBinding binding;

    public final ReadingProblemFragment fragment;

    public SearchTextWatcher2(ReportProblemBinding reportProblemBinding, ReadingProblemFragment readingProblemFragment) {
        binding = reportProblemBinding;
        fragment = readingProblemFragment;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // nothing to do on before text change
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // nothing to do on text change
    }

    public void afterTextChanged(Editable editable) {
        // Both conditions are needed. Blank means empty or whitespace only, and visibility 0 is
        // View.VISIBLE. So typing non-blank text leaves a shown error in place, and an already
        // hidden label is not touched again.
        if (StringsKt.isBlank(String.valueOf(editable)) && binding.tvEmailError.getVisibility() == 0) {
            binding.tvEmailError.setVisibility(View.GONE);
            EditText editText = binding.etEmail;
            Context context = fragment.mContext;
            if (context == null) {
                // Throws when the fragment's context was never set, so the drawable lookup never
                // receives a null context.
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                context = null;
            }
            editText.setBackground(AppCompatResources.getDrawable(context, R.drawable.rounded_corner_background_for_each_new_this_week));
        }
    }
}
