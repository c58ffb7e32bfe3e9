/*
 * Keeps the sixth OTP field to the last character typed and calls onOtpDigitEntered with true.
 * Focus stays here, because this is the last field.
 */
package app.cardpayment;

import android.text.Editable;

public class SixthDigitWatcher extends watchers.DigitTextWatcher {
    public final CardPaymentFragment fragment;

    public SixthDigitWatcher(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable, boolean haveFour, boolean haveFive) {
        if (editable.length() > 0) {
            // The watcher is removed during setText so that it does not run again and recurse. For
            // example, "60" leaves "0".
            fragment.etOtp6.removeTextChangedListener(this);
            fragment.etOtp6.setText(editable.toString().substring(editable.length() - 1, editable.length()));
            fragment.etOtp6.addTextChangedListener(this);
            fragment.etOtp6.setSelection(fragment.etOtp6.getText().length());
            CardPaymentFragment.onOtpDigitEntered(fragment, true);
        }
    }

    @Override
    public void onTextChanged(boolean zero) {
    }
}
