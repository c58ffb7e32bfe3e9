/*
 * Keeps the fourth OTP field to the last character typed, moves focus to the fifth field and calls
 * onOtpDigitEntered with false. Only the sixth field passes true.
 */
package app.cardpayment;

import android.text.Editable;

public class FourthDigitWatcher extends watchers.DigitTextWatcher {
    public final CardPaymentFragment fragment;

    public FourthDigitWatcher(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable, boolean haveFour, boolean haveFive) {
        if (editable.length() > 0) {
            // The watcher is removed during setText so that it does not run again and recurse. For
            // example, "52" leaves "2".
            fragment.etOtp4.removeTextChangedListener(this);
            fragment.etOtp4.setText(editable.toString().substring(editable.length() - 1, editable.length()));
            fragment.etOtp4.addTextChangedListener(this);
            fragment.etOtp4.setSelection(fragment.etOtp4.getText().length());
            fragment.etOtp4.clearFocus();
            fragment.etOtp5.requestFocus();
            fragment.etOtp5.setCursorVisible(true);
            CardPaymentFragment.onOtpDigitEntered(fragment, false);
        }
    }

    @Override
    public void onTextChanged(boolean zero) {
    }
}
