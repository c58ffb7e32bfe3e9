/*
 * Keeps the fifth OTP field to one character, then moves focus to the sixth field with its cursor
 * at the end. It then calls onOtpDigitEntered with false; only the sixth field's watcher passes
 * true.
 */
package app.cardpayment;

import android.text.Editable;

public class FifthDigitWatcher extends watchers.DigitTextWatcher {
    public final CardPaymentFragment fragment;

    public FifthDigitWatcher(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable, boolean haveFour, boolean haveFive) {
        if (editable.length() > 0) {
            // The watcher is removed around setText because setText would fire it again and
            // recurse. For example, "47" becomes "7".
            fragment.etOtp5.removeTextChangedListener(this);
            fragment.etOtp5.setText(editable.toString().substring(editable.length() - 1, editable.length()));
            fragment.etOtp5.addTextChangedListener(this);
            fragment.etOtp5.setSelection(fragment.etOtp5.getText().length());
            fragment.etOtp5.clearFocus();
            fragment.etOtp6.requestFocus();
            fragment.etOtp6.setCursorVisible(true);
            fragment.etOtp6.setSelection(fragment.etOtp6.getText().length());
            CardPaymentFragment.onOtpDigitEntered(fragment, false);
        }
    }

    @Override
    public void onTextChanged(boolean zero) {
    }
}
