/*
 * Builds the callback handed to the status view's onSuccess or onFailure for the sign-in fragment,
 * with the step picked by kind. Kind 0 clears the enqueued flag and closes the activity with an OK
 * result. Kind 1 clears the flag, shows the progress background and opens OTP verification for the
 * full number. It also stores the local part of the number and schedules a kind 1
 * SignInDelayedTask to reset the progress view 1500 ms later. Any other kind hides the progress
 * background and, when the skip-phone model says to skip, shows a generic error toast and finishes
 * the activity.
 */
package app.otp.ui;

import android.content.Intent;
import android.widget.Toast;

import account.helpers.AccountUtils;
import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.fragments.OtpVerifyFragment2;
import com.normeno.account.fragments.WelcomeSignInFragment;
import com.normeno.account.model.SkipPhoneModel;

import app.resources.StringRes;
import kotlin.jvm.functions.Function0;
public final class SignInResultAction implements Function0 {
    // 0 finishes with a result, 1 opens OTP verification, any other value handles a failed login
    public final int kind;
    public final WelcomeSignInFragment fragment;

    public SignInResultAction(WelcomeSignInFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                WelcomeSignInFragment fragment = this.fragment;
                // This kind has no attachment check, so the activity finishes whatever state the
                // fragment is in.
                fragment.viewModel.getSignInRepo().setNetworkCallEnqueued(false);
                Intent intent = new Intent();
                // -1 is Activity.RESULT_OK. The new intent carries no extras.
                fragment.activity.setResult(-1, intent);
                fragment.activity.finish();
                return null;
            case 1:
                WelcomeSignInFragment signInFragment = this.fragment;
                signInFragment.viewModel.getSignInRepo().setNetworkCallEnqueued(false);
                if (signInFragment.getContext() == null || !signInFragment.isAdded()) {
                    return null;
                }
                signInFragment.binding.progressBackgroundView.setVisibility(0);
                // For example, a country-code text "+91" and a number "9876543210" give
                // "+919876543210" as the number passed to verification.
                String str = signInFragment.binding.onlyCountryCode.getText().toString() + signInFragment.binding.phoneNumberEditText.getText().toString();
                OtpVerifyFragment2.Companion companion = OtpVerifyFragment2.Companion;
                OtpVerifyFragment2 otpFragment = companion.getInstance(str);
                // Only the number without its country code is stored as the temporary phone
                // number.
                signInFragment.activity.viewModel.getRaaRepo().setTempPhoneNumber(signInFragment.binding.phoneNumberEditText.getText().toString());
                AccountUtils.initFragment(signInFragment.activity.getSupportFragmentManager(), NormenoAccount2Activity.Companion.getBASE_FRAME_LAYOUT(), otpFragment, companion.getTAG());
                // The delayed task checks attachment again before hiding the progress background
                // shown above and resetting the status view.
                signInFragment.viewModel.getSignInRepo().getMHandler().postDelayed(new SignInDelayedTask(signInFragment, 1), 1500L);
                return null;
            default:
                WelcomeSignInFragment currentFragment = this.fragment;
                String tag = WelcomeSignInFragment.TAG;
                if (currentFragment.getContext() == null || !currentFragment.isAdded()) {
                    return null;
                }
                currentFragment.binding.progressBackgroundView.setVisibility(8);
                SkipPhoneModel skipPhoneModel = currentFragment.viewModel.getSkipPhoneModel();
                // Without a skip-phone model, the failure only hides the progress view.
                if (skipPhoneModel == null) {
                    return null;
                }
                try {
                    // When skipPhone is false nothing more happens, and the sign-in screen stays
                    // open.
                    if (!skipPhoneModel.getSkipPhone()) {
                        return null;
                    }
                    Toast.makeText(currentFragment.requireContext(), StringRes.normeno_account_sth_went_wrong, 0).show();
                    currentFragment.requireActivity().finish();
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
        }
    }
}
