/*
 * Watches the phone-number field of the problem-report form and removes its error state once the
 * user clears the field. The only real work happens in afterTextChanged; the other two callbacks
 * are empty.
 */
package ui;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.text.StringsKt;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.binding.ReportProblemBinding;

import normeno.boitoi.R;

public final class EmptyInputWatcher implements TextWatcher {
    public final ReportProblemBinding binding;
    public final ReadingProblemFragment owner;

    public EmptyInputWatcher(ReportProblemBinding reportProblemBinding, ReadingProblemFragment readingProblemFragment) {
        this.binding = reportProblemBinding;
        this.owner = readingProblemFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ReadingProblemFragment fragment = this.owner;
        // A visibility of 0 is View.VISIBLE and 8 is View.GONE, so the reset runs only when the
        // text is blank and the error is currently shown. String.valueOf turns a null Editable
        // into "null", which is not blank.
        if (StringsKt.isBlank(String.valueOf(editable)) && this.binding.tvMobileNoError.getVisibility() == 0) {
            this.binding.tvMobileNoError.setVisibility(8);
            EditText etEnterPhoneNumber = this.binding.etEnterPhoneNumber;
            Context context = fragment.mContext;
            // The drawable is resolved from the fragment's mContext, which must be set by the time
            // the user edits the field.
            etEnterPhoneNumber.setBackground(AppCompatResources.getDrawable(context, R.drawable.rounded_corner_background_for_each_new_this_week));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }


}
