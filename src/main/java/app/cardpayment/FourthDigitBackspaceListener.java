/*
 * On a delete key-down, moves focus from the fourth OTP field back to the third, shows its cursor
 * and places it at the end of its text.
 */
package app.cardpayment;

public class FourthDigitBackspaceListener implements android.view.View.OnKeyListener {
    public final CardPaymentFragment fragment;

    public FourthDigitBackspaceListener(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_DEL && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            fragment.etOtp4.clearFocus();
            fragment.etOtp3.requestFocus();
            fragment.etOtp3.setCursorVisible(true);
            fragment.etOtp3.setSelection(fragment.etOtp3.getText().length());
        }
        // The event is not consumed, so any other handling of the delete key still runs.
        return false;
    }
}
