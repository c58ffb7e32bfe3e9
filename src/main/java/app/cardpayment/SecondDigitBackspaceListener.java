/*
 * On a delete key-down, moves focus from the second OTP field back to the first, shows its cursor
 * and places it at the end of its text.
 */
package app.cardpayment;

public class SecondDigitBackspaceListener implements android.view.View.OnKeyListener {
    public final CardPaymentFragment fragment;

    public SecondDigitBackspaceListener(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_DEL && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            fragment.etOtp2.clearFocus();
            fragment.etOtp1.requestFocus();
            fragment.etOtp1.setCursorVisible(true);
            fragment.etOtp1.setSelection(fragment.etOtp1.getText().length());
        }
        // The event is not consumed, so any other handling of the delete key still runs.
        return false;
    }
}
