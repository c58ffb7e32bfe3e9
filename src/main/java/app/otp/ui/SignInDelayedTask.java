/*
 * Runs one deferred UI step for the sign-in fragment, picked by kind. SignInObserver posts kind 2
 * on the main looper 100 ms after switching to password mode, to focus the password field.
 * SignInResultAction posts kind 1 through the repo handler 1500 ms after opening OTP verification,
 * to hide the progress background and reset the status view. Each branch wraps its showKeyboard or
 * view updates in a try that prints exceptions rather than letting them leave run.
 */
package app.otp.ui;

import android.util.Log;

import app.databinding.SignInFragment2Binding;
import app.dialog.KeyboardUtils;
import com.normeno.account.fragments.WelcomeSignInFragment;
import ui.window.KeyboardUtilsKt;

import java.util.Objects;

public final class SignInDelayedTask implements Runnable {
    // 0 shows the phone keyboard, 1 resets the progress view, any other value shows the password keyboard
    public final int kind;
    public final WelcomeSignInFragment fragment;

    public SignInDelayedTask(WelcomeSignInFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                // The step is skipped when the keyboard is already up, so a repeated post does not
                // reopen it.
                if (!KeyboardUtilsKt.isKeyboardVisible(fragment.rootView)) {
                    try {
                        KeyboardUtils.showKeyboard(fragment.binding.phoneNumberEditText, fragment.activity);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 1:
                WelcomeSignInFragment fragment = this.fragment;
                String tag = WelcomeSignInFragment.TAG;
                Objects.requireNonNull(fragment);
                try {
                    // The task can run well after it was posted, so views are touched only while
                    // the fragment still has a context and is added, and the binding is not null.
                    if (fragment.getContext() != null && fragment.isAdded()) {
                        SignInFragment2Binding signInFragment2Binding = fragment.binding;
                        if (signInFragment2Binding != null) {
                            // 8 is View.GONE; it undoes the VISIBLE set by SignInResultAction
                            // before it posted this task.
                            signInFragment2Binding.progressBackgroundView.setVisibility(8);
                            Log.e(WelcomeSignInFragment.TAG, "binding.progressBackgroundView.setVisibility(View.XONE) 5");
                            fragment.binding.normenoSuccessView.onReset();
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                WelcomeSignInFragment signInFragment = this.fragment;
                String defaultTag = WelcomeSignInFragment.TAG;
                Objects.requireNonNull(signInFragment);
                try {
                    // Unlike case 0, this step has no visibility check, so the keyboard is
                    // requested every time this branch runs.
                    KeyboardUtils.showKeyboard(signInFragment.binding.passwordEditText, signInFragment.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
