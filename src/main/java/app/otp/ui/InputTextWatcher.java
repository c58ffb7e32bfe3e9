/*
 * Enables the contact form's next view only when both the phone field and the feedback field are
 * non-empty. The check is re-run after every change to any text the watcher is attached to.
 */
package app.otp.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.normeno.account.fragments.ContactUsFragment;

import kotlin.jvm.internal.Intrinsics;
public final class InputTextWatcher implements TextWatcher {
    public final ContactUsFragment fragment;

    public InputTextWatcher(ContactUsFragment fragment) {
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
        try {
            TextView nextView = this.fragment.nextView;
            if (nextView == null) {
                // This is Kotlin's lateinit check: it throws if nextView was never assigned, and
                // the catch below only logs that.
                Intrinsics.throwUninitializedPropertyAccessException("next");
                nextView = null;
            }
            // For example, phone "5" with empty feedback disables the view, and it is enabled once
            // both have at least one character.
            nextView.setEnabled((this.fragment.binding.phoneEditText.length() != 0) && (this.fragment.binding.feedBackEditText.length() != 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
