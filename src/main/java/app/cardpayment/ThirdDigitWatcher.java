/*
 * Keeps the third OTP field to the last character typed, moves focus to the fourth field and calls
 * onOtpDigitEntered with false. Only the sixth field passes true.
 */
package app.cardpayment;

import android.text.Editable;

public class ThirdDigitWatcher extends watchers.DigitTextWatcher {
    public final CardPaymentFragment fragment;

    public ThirdDigitWatcher(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable, boolean haveFour, boolean haveFive) {
        if (editable.length() > 0) {
            // The watcher is removed during setText so that it does not run again and recurse. For
            // example, "24" leaves "4".
            fragment.etOtp3.removeTextChangedListener(this);
            fragment.etOtp3.setText(editable.toString().substring(editable.length() - 1, editable.length()));
            fragment.etOtp3.addTextChangedListener(this);
            fragment.etOtp3.setSelection(fragment.etOtp3.getText().length());
            fragment.etOtp3.clearFocus();
            fragment.etOtp4.requestFocus();
            fragment.etOtp4.setCursorVisible(true);
            CardPaymentFragment.onOtpDigitEntered(fragment, false);
        }
    }

    @Override
    public void onTextChanged(boolean zero) {
    }
}
