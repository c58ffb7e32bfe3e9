/*
 * Enables or disables the report-problem submit button each time the description text changes,
 * using the host fragment's current problem selection. Only afterTextChanged does any work.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;
import app.binding.ReportProblemBinding;

public final class SubmitButtonWatcher implements TextWatcher {

    public final ReportProblemBinding binding;

    public final ReadingProblemFragment host;

    public SubmitButtonWatcher(ReportProblemBinding binding, ReadingProblemFragment host) {
        this.binding = binding;
        this.host = host;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submitting needs a description when "other" is the only selected problem
        boolean disable = host.otherSelected && host.selectedProblems.size() == 1 && StringsKt.isBlank(String.valueOf(s));

        // If "other" is the only selected problem and the text is "  ", the button is disabled;
        // adding a second problem enables it even with blank text.
        binding.btnSubmit.setEnabled(!disable);
    }
}
