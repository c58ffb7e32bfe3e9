/*
 * On a delete key-down, moves focus from the fifth OTP field back to the fourth, shows its cursor
 * and places it at the end of its text.
 */
package app.cardpayment;

public class FifthDigitBackspaceListener implements android.view.View.OnKeyListener {

    public final CardPaymentFragment fragment;

    public FifthDigitBackspaceListener(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_DEL && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            fragment.etOtp5.clearFocus();
            fragment.etOtp4.requestFocus();
            fragment.etOtp4.setCursorVisible(true);
            fragment.etOtp4.setSelection(fragment.etOtp4.getText().length());
        }
        // The event is not consumed, so any other handling of the delete key still runs.
        return false;
    }
}
