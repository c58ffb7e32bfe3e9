/*
 * Watcher for the first OTP field. After trimming, it calls onOtpDigitEntered with false, the same
 * as the other fields except the sixth.
 */
package app.cardpayment;

import android.text.Editable;

public class FirstDigitWatcher extends watchers.DigitTextWatcher {
    public final CardPaymentFragment fragment;

    public FirstDigitWatcher(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable, boolean haveFour, boolean haveFive) {
        // Keep only the last typed character and move on to the next OTP digit
        if (editable.length() > 0) {
            // The watcher is removed during setText, which would otherwise call it again and
            // recurse. For example, "38" leaves "8".
            fragment.etOtp1.removeTextChangedListener(this);
            fragment.etOtp1.setText(editable.toString().substring(editable.length() - 1, editable.length()));
            fragment.etOtp1.addTextChangedListener(this);
            fragment.etOtp1.clearFocus();
            fragment.etOtp2.requestFocus();
            fragment.etOtp2.setCursorVisible(true);
            CardPaymentFragment.onOtpDigitEntered(fragment, false);
        }
    }

    @Override
    public void onTextChanged(boolean zero) {
    }
}
