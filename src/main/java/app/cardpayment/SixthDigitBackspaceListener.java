/*
 * On a delete key-down, moves focus from the sixth OTP field back to the fifth, shows its cursor
 * and places it at the end of its text.
 */
package app.cardpayment;

public class SixthDigitBackspaceListener implements android.view.View.OnKeyListener {

    public final CardPaymentFragment fragment;

    public SixthDigitBackspaceListener(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_DEL && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            fragment.etOtp6.clearFocus();
            fragment.etOtp5.requestFocus();
            fragment.etOtp5.setCursorVisible(true);
            fragment.etOtp5.setSelection(fragment.etOtp5.getText().length());
        }
        // The event is not consumed, so any other handling of the delete key still runs.
        return false;
    }
}
