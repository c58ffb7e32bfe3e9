/*
 * One click handler serves three buttons of the resend-OTP screen, selected by kind: 0 opens the
 * contact-us screen, 1 goes back so the user can check the inbox, and any other value requests a
 * new OTP. Each branch first logs an analytics event with parameters through AuthManager. The
 * resend branch shows the loading state and makes sure a request token exists. It then builds the
 * request from the phone number and from the timestamp, token and API key in the activity's
 * view-model repository. It enqueues the request with a ResendOtpCallback, which completes the
 * flow.
 */
package app.otp.ui;

import android.view.View;

import com.normeno.account.AuthManager;
import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.fragments.ContactUsFragment;
import com.normeno.account.fragments.ResendOtpFragment2;
import com.normeno.account.model.RequestOtpResponse;

import account.helpers.AccountUtils;
import account.network.ApiClient;
import account.network.AuthApi;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

import java.util.TreeMap;

public final class ResendOtpClickListener implements View.OnClickListener {

    public final ResendOtpFragment2 fragment;
    /**
     * 0 means contact us, 1 means check inbox, and any other value means resend OTP.
     */
    public final int kind;

    public ResendOtpClickListener(ResendOtpFragment2 fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                ResendOtpFragment2 resendFragment = this.fragment;
                ResendOtpFragment2.Companion companion = ResendOtpFragment2.companion;
                Intrinsics.checkNotNullParameter(resendFragment, "this$0");
                // A TreeMap keeps the event parameters sorted by key, so "action" comes before
                // "source" in the logged map.
                TreeMap<String, Object> params = new TreeMap<String, Object>();
                params.put("action", "user_taps_on_contact_us");
                params.put("source", "resend_otp_page_still_no_otp_button");
                AuthManager.getInstance(resendFragment.requireContext()).getMultiEventLogger().invoke("v2_onboard_resend_otp_page_tap_contact_us", params);
                ContactUsFragment.Companion contactUsCompanion = ContactUsFragment.Companion;
                String phoneNumber = resendFragment.phoneNumber;
                String tag = ResendOtpFragment2.TAG;
                // The contact-us screen receives this screen's tag along with the phone number.
                ContactUsFragment contactUsFragment = contactUsCompanion.getInstance(phoneNumber, tag);
                NormenoAccount2Activity accountActivity = resendFragment.activity;
                // A null activity means the property was never set, and the Kotlin
                // uninitialized-property exception is thrown instead of navigating.
                if (accountActivity != null) {
                    AccountUtils.initFragment(accountActivity.getSupportFragmentManager(),
                            NormenoAccount2Activity.Companion.getBASE_FRAME_LAYOUT(), contactUsFragment, contactUsCompanion.getTAG());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ridmikAccount2Activity");
                    return;
                }
            }
            case 1: {
                ResendOtpFragment2 resendFragment = this.fragment;
                ResendOtpFragment2.Companion companion = ResendOtpFragment2.companion;
                Intrinsics.checkNotNullParameter(resendFragment, "this$0");
                TreeMap<String, Object> params = new TreeMap<String, Object>();
                params.put("action", "check_inbox");
                params.put("source", "resend_otp_page_check_inbox_button");
                AuthManager.getInstance(resendFragment.requireContext()).getMultiEventLogger().invoke("v2_onboard_resend_otp_page_tap_check_inbox", params);
                // The pending result is cleared through the fragment's callback before going back
                // to the previous screen.
                resendFragment.clearResultCallback.invoke();
                NormenoAccount2Activity accountActivity = resendFragment.activity;
                if (accountActivity != null) {
                    accountActivity.onBackPressed();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ridmikAccount2Activity");
                    return;
                }
            }
            default: {
                ResendOtpFragment2 resendFragment = this.fragment;
                ResendOtpFragment2.Companion companion = ResendOtpFragment2.companion;
                Intrinsics.checkNotNullParameter(resendFragment, "this$0");
                TreeMap<String, Object> params = new TreeMap<String, Object>();
                params.put("action", "resend_otp");
                params.put("source", "resend_otp_page_resend_button");
                AuthManager.getInstance(resendFragment.requireContext()).getMultiEventLogger().invoke("v2_onboard_resend_otp_page_tap_resend_otp", params);
                // The overlay and the loading state are shown before the request is built. On an
                // error they are hidden again by the actions that ResendOtpCallback passes to the
                // success view.
                resendFragment.progressBackgroundView.setVisibility(View.VISIBLE);
                resendFragment.normenoSuccessView.onLoading();
                NormenoAccount2Activity accountActivity = resendFragment.activity;
                if (accountActivity != null) {
                    // A missing request token, as after ResendOtpCallback's reset on the second
                    // use, triggers generateTokenToRequestOtp for the phone number before the
                    // request fields are read.
                    if (accountActivity.getViewModel().getRaaRepo().getTokenToRequestOtp() == null) {
                        NormenoAccount2Activity tokenActivity = resendFragment.activity;
                        if (tokenActivity != null) {
                            tokenActivity.generateTokenToRequestOtp(resendFragment.phoneNumber);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ridmikAccount2Activity");
                        }
                    }
                    // The API service is obtained for the main app version code that AuthManager
                    // reports.
                    AuthApi apiService = ApiClient.getAPIService(AuthManager.getInstance(resendFragment.requireActivity()).getMainAppVersionCode());
                    String phoneNumber = resendFragment.phoneNumber;

                    NormenoAccount2Activity timeStampActivity = resendFragment.activity;
                    String timeStampMillis = null;
                    if (timeStampActivity != null) {
                        timeStampMillis = timeStampActivity.getViewModel().getRaaRepo().getTimeStampMillis();

                        NormenoAccount2Activity tokenSourceActivity = resendFragment.activity;
                        String tokenToRequestOtp = null;
                        if (tokenSourceActivity != null) {
                            tokenToRequestOtp = tokenSourceActivity.getViewModel().getRaaRepo().getTokenToRequestOtp();

                            NormenoAccount2Activity apiKeyActivity = resendFragment.activity;
                            if (apiKeyActivity != null) {
                                Call<RequestOtpResponse> call = apiService.postRequestForOTP(phoneNumber, timeStampMillis, tokenToRequestOtp, apiKeyActivity.getViewModel().getRaaRepo().getApiKey(), false);
                                // The call is kept on the fragment and requestPending is set
                                // before enqueuing, so the flag is already true when the callback
                                // runs. ResendOtpCallback.onFailure and
                                // ResendOtpHideProgressAction reset it.
                                resendFragment.otpRequest = call;
                                resendFragment.requestPending = true;
                                Intrinsics.checkNotNull(call);
                                // Retrofit's enqueue runs the request asynchronously, and
                                // ResendOtpCallback handles both outcomes.
                                call.enqueue(new ResendOtpCallback(resendFragment));

                                return;
                            }
                        }
                    }
                }
                // Reached when any of the activity lookups finds null. The Kotlin
                // uninitialized-property exception is thrown and nothing is enqueued.
                Intrinsics.throwUninitializedPropertyAccessException("ridmikAccount2Activity");
            }
        }
    }
}
