package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.normeno.account.fragments.ContactUsFragment;

/**
 * Shows how many characters the feedback has, and enables the next button only while both the
 * phone and the feedback inputs are non-empty.
 */
public final class FeedbackTextWatcher implements TextWatcher {
    public final ContactUsFragment fragment;

    public FeedbackTextWatcher(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.binding.textCountView.setText(String.valueOf(editable.length()));
        if (fragment.nextView != null) {
            fragment.nextView.setEnabled(fragment.binding.phoneEditText.length() != 0 && editable.length() != 0);
        }
    }
}
