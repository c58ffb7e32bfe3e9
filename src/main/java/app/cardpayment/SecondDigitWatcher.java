/*
 * Keeps the second OTP field to the last character typed, moves focus to the third field and calls
 * onOtpDigitEntered with false. Only the sixth field passes true.
 */
package app.cardpayment;

import android.text.Editable;

public class SecondDigitWatcher extends watchers.DigitTextWatcher {
    public final CardPaymentFragment fragment;

    public SecondDigitWatcher(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable, boolean haveFour, boolean haveFive) {
        if (editable.length() > 0) {
            // The watcher is removed during setText so that it does not run again and recurse. For
            // example, "19" leaves "9".
            fragment.etOtp2.removeTextChangedListener(this);
            fragment.etOtp2.setText(editable.toString().substring(editable.length() - 1, editable.length()));
            fragment.etOtp2.addTextChangedListener(this);
            fragment.etOtp2.setSelection(fragment.etOtp2.getText().length());
            fragment.etOtp2.clearFocus();
            fragment.etOtp3.requestFocus();
            fragment.etOtp3.setCursorVisible(true);
            CardPaymentFragment.onOtpDigitEntered(fragment, false);
        }
    }

    @Override
    public void onTextChanged(boolean zero) {
    }
}
