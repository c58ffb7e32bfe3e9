/*
 * On a delete key-down, moves focus from the third OTP field back to the second, shows its cursor
 * and places it at the end of its text.
 */
package app.cardpayment;

public class ThirdDigitBackspaceListener implements android.view.View.OnKeyListener {
    public final CardPaymentFragment fragment;

    public ThirdDigitBackspaceListener(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_DEL && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            fragment.etOtp3.clearFocus();
            fragment.etOtp2.requestFocus();
            fragment.etOtp2.setCursorVisible(true);
            fragment.etOtp2.setSelection(fragment.etOtp2.getText().length());
        }
        // The event is not consumed, so any other handling of the delete key still runs.
        return false;
    }
}
