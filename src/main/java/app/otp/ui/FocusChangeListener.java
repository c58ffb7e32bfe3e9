/*
 * Reacts to focus changes for one of two hosts chosen by the constructor overload. On the welcome
 * sign-in screen it logs a single analytics event; on the search screen it shows or hides the soft
 * keyboard of the search view. onFocusChange switches on kind to pick the branch and cast target
 * to match.
 */
package app.otp.ui;

import android.view.View;

import app.bookdetails.SearchFragment;
import app.dialog.KeyboardUtils;
import com.normeno.account.AuthManager;
import com.normeno.account.fragments.WelcomeSignInFragment;

import java.util.Objects;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final Object target;
    /**
     * 0 means target is a WelcomeSignInFragment and 1 means a SearchFragment; any value other than
     * 0 takes the search branch.
     */
    public final int kind;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                WelcomeSignInFragment welcomeSignInFragment = ((WelcomeSignInFragment) target);
                String tag = WelcomeSignInFragment.TAG;
                Objects.requireNonNull(welcomeSignInFragment);
                // Exceptions raised while logging are printed and not rethrown. The event fires on
                // both focus gain and focus loss, because hasFocus is not checked.
                try {
                    // Logging is skipped when the fragment is detached, since requireActivity
                    // throws without a host.
                    if (welcomeSignInFragment.getContext() == null || !welcomeSignInFragment.isAdded()) {
                        return;
                    }
                    String s = "v2_onboard_welcome_enter_password";
                    AuthManager.getInstance(welcomeSignInFragment.requireActivity())
                            .getSingleEventLogger()
                            .invoke(s, "action", "enter_password");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // The keyboard is hidden when focus is lost or once the fragment has navigated.
                // Only a focus gain before navigation shows it.
                if (!hasFocus || ((SearchFragment) target).hasNavigated) {
                    KeyboardUtils.hideKeyboard(((SearchFragment) target).searchView);
                    return;
                } else {
                    KeyboardUtils.showKeyboard(((SearchFragment) target).searchView);
                    return;
                }
        }
    }

    public FocusChangeListener(SearchFragment searchFragment) {
        this.kind = 1;
        this.target = searchFragment;
    }

    public FocusChangeListener(WelcomeSignInFragment welcomeSignInFragment) {
        this.kind = 0;
        this.target = welcomeSignInFragment;
    }
}
