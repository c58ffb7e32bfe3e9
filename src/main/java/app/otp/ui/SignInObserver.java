/*
 * Observes LiveData for the sign-in fragment, with two roles picked by kind. Kind 0 receives a
 * LoginMode. Switching to OTP logs a toggle event, swaps the help and subtitle texts, hides the
 * password field, divider, error and skip group, and closes the keyboard. Switching to PASSWORD
 * logs the opposite event, restores those views and posts a SignInDelayedTask of kind 2 to focus
 * the password field. Any other kind receives login-state values. A JsonObject is broadcast as
 * user info and reported as success, the loading state shows the progress views, and the error or
 * failure states report failure through a SignInResultAction of kind 2.
 */
package app.otp.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.normeno.account.AuthManager;
import com.normeno.account.FbLoginController;
import com.normeno.account.fragments.WelcomeSignInFragment;

import app.resources.StringRes;
import com.google.gson.JsonObject;
import ui.window.KeyboardUtilsKt;
import login.LoginMode;
import java.util.Objects;

public final class SignInObserver implements Observer {
    // 0 observes the sign-in mode, any other value observes the login state
    public final int kind;
    public final WelcomeSignInFragment fragment;

    public SignInObserver(WelcomeSignInFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                WelcomeSignInFragment fragment = this.fragment;
                LoginMode signInMode = (LoginMode) obj;
                String tag = WelcomeSignInFragment.TAG;
                // Values are ignored once the fragment has no context or is not added, because the
                // branches below call requireActivity, which throws when the fragment is detached.
                if (fragment.getContext() == null || !fragment.isAdded()) {
                    return;
                }
                try {
                    if (signInMode.equals(LoginMode.OTP)) {
                        AuthManager.getInstance(fragment.requireActivity()).getSingleEventLogger().invoke("v2_onboard_welcome_toggle_to_otp", "action", "choose_otp");
                        // The help text names the mode the user can switch to. In OTP mode it
                        // offers password sign-in, and in password mode it offers OTP.
                        fragment.helpTextView.setText(fragment.requireActivity().getResources().getString(StringRes.normeno_account_password_signin));
                        fragment.binding.subTitle2.setText(fragment.requireActivity().getResources().getString(StringRes.normeno_account_signin_subtitle_otp));
                        fragment.binding.passwordDivider.setVisibility(8);
                        fragment.binding.passwordEditText.setVisibility(8);
                        fragment.binding.onSkipHideGroup.setVisibility(8);
                        fragment.binding.passwordError.setVisibility(8);
                        KeyboardUtilsKt.forceCloseKeyboard(fragment.activity, fragment.rootView);
                        return;
                    } else if (signInMode.equals(LoginMode.PASSWORD)) {
                        AuthManager.getInstance(fragment.requireActivity()).getSingleEventLogger().invoke("v2_onboard_welcome_toggle_to_password", "action", "choose_password");
                        fragment.helpTextView.setText(fragment.requireActivity().getResources().getString(StringRes.normeno_account_otp_signin));
                        fragment.binding.subTitle2.setText("");
                        fragment.binding.passwordDivider.setVisibility(0);
                        fragment.binding.passwordEditText.setVisibility(0);
                        fragment.binding.onSkipHideGroup.setVisibility(0);
                        fragment.binding.passwordError.setVisibility(0);
                        // Posting with a 100 ms delay instead of showing the keyboard inline makes
                        // the focus step run after this callback has finished making the field
                        // visible.
                        new Handler(Looper.getMainLooper()).postDelayed(new SignInDelayedTask(fragment, 2), 100L);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                WelcomeSignInFragment signInFragment = this.fragment;
                String defaultTag = WelcomeSignInFragment.TAG;
                Objects.requireNonNull(signInFragment);
                // This branch has no attachment check, unlike kind 0.
                if (obj instanceof JsonObject) {
                    // The JsonObject is passed on as its JSON text, so the activity receives the
                    // same fields the API returned.
                    String apiResponse = obj.toString();
                    signInFragment.activity.broadcastUserInfo(apiResponse);
                    signInFragment.binding.normenoSuccessView.onSuccess(signInFragment.primaryCallback);
                    return;
                } else if (Objects.equals(obj, FbLoginController.LoginState.RP_LOADING)) {
                    signInFragment.binding.progressBackgroundView.setVisibility(0);
                    signInFragment.binding.normenoSuccessView.onLoading();
                    return;
                } else if (Objects.equals(obj, FbLoginController.LoginState.RP_ERROR) || Objects.equals(obj, FbLoginController.LoginState.RP_FAILURE)) {
                    // Kind 2 hides the progress background and, when the skip-phone model says to
                    // skip, shows an error toast and closes the activity.
                    signInFragment.binding.normenoSuccessView.onFailure(new SignInResultAction(signInFragment, 2));
                    return;
                } else {
                    return;
                }
        }
    }
}
