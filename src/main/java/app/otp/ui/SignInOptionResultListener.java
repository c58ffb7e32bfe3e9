/*
 * Receives the choice made in the sign-in options bottom sheet for WelcomeSignInFragment. The
 * option is read from the result bundle under the request key given at construction. Password
 * posts LoginMode.PASSWORD to the fragment's view model. Let-us-know builds the full phone number
 * and opens the contact-us screen in the activity's base frame layout. Any other option is
 * ignored.
 */
package app.otp.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentResultListener;

import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.fragments.ContactUsFragment;
import com.normeno.account.fragments.SignInOptionsBottomSheet;
import com.normeno.account.fragments.WelcomeSignInFragment;

import account.helpers.AccountUtils;
import login.LoginMode;
import java.util.Objects;

public final class SignInOptionResultListener implements FragmentResultListener {

    public final WelcomeSignInFragment fragment;
    /**
     * Bundle key under which the bottom sheet stores the option; the resultKey passed to
     * onFragmentResult is not used.
     */
    public final String requestKey;

    public SignInOptionResultListener(WelcomeSignInFragment fragment, String requestKey) {
        this.fragment = fragment;
        this.requestKey = requestKey;
    }

    @Override
    public final void onFragmentResult(String resultKey, Bundle result) {
        WelcomeSignInFragment fragment = this.fragment;
        String requestKey = this.requestKey;
        String tag = WelcomeSignInFragment.TAG;
        Objects.requireNonNull(fragment);
        // The bundle is expected to hold a string under requestKey, because equals is called on
        // the value directly.
        String option = result.getString(requestKey);
        SignInOptionsBottomSheet.Companion bottomCompanion = SignInOptionsBottomSheet.companion;

        if (option.equals(bottomCompanion.getPASSWORD())) {
            Log.e(WelcomeSignInFragment.TAG, "user selected password");
            // postValue hands the mode to LiveData observers on the main thread, so it can be
            // called from any thread.
            fragment.viewModel.getLiveSignInOption().postValue(LoginMode.PASSWORD);
        } else if (option.equals(bottomCompanion.getLET_US_KNOW())) {
            Log.e(WelcomeSignInFragment.TAG, "user selected let_us_know");
            // The country code and the number are joined with no separator: for example, "+1" and
            // "5550100" give "+15550100".
            String phoneNumber = fragment.binding.onlyCountryCode.getText().toString()
                    + fragment.binding.phoneNumberEditText.getText().toString();
            ContactUsFragment.Companion contactUsCompanion = ContactUsFragment.Companion;
            ContactUsFragment contactUsFragment = contactUsCompanion.getInstance(phoneNumber, WelcomeSignInFragment.TAG);
            NormenoAccount2Activity hostActivity = fragment.activity;
            AccountUtils.initFragment(hostActivity.getSupportFragmentManager(),
                    NormenoAccount2Activity.Companion.getBASE_FRAME_LAYOUT(),
                    contactUsFragment,
                    contactUsCompanion.getTAG());
        }
    }
}
