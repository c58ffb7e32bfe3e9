/*
 * Processes the response to a resend-OTP request from ResendOtpFragment2. A successful response
 * records whether OTP input is allowed and promotes the request token to the verification token.
 * It also counts the token's use and starts waiting for the SMS before reporting success. An error
 * response or a network failure is reported through the fragment's success view, with an action
 * that hides progress.
 */
package app.otp.ui;

import android.util.Log;

import com.normeno.account.fragments.ResendOtpFragment2;
import com.normeno.account.model.RequestOtpResponse;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResendOtpCallback implements Callback<RequestOtpResponse> {

    public final ResendOtpFragment2 fragment;

    public ResendOtpCallback(ResendOtpFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(
            Call<RequestOtpResponse> call,
            final Response<RequestOtpResponse> response
    ) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        if (fragment.getContext() == null || !fragment.isAdded()) {
            return;
        }

        if (response.isSuccessful()) {
            RequestOtpResponse requestOtpResponse = response.body();
            // A null body is treated as not allowing OTP input.
            boolean canInputOtp = false;
            if (requestOtpResponse != null) {
                canInputOtp = requestOtpResponse.getCanInputOtp();
            }

            fragment.activity.getViewModel().getRaaRepo().setCanInputOtp(canInputOtp);

            Log.e(ResendOtpFragment2.companion.getTAG(), "onSuccess");
            fragment.activity.getViewModel().getRaaRepo()
                    .setTokenToVerifyOtp(
                            fragment.activity.getViewModel().getRaaRepo().getTokenToRequestOtp()
                    );
            fragment.activity.incrementTokenToRequestOtpUsageCount();
            int usageCount =
                    fragment.activity.getViewModel().getRaaRepo().getTokenToRequestOtpUsageCount();
            // On the second use the request token, its timestamp and the counter are reset, so
            // ResendOtpClickListener will call generateTokenToRequestOtp on the next resend. For
            // example, a count rising from 1 to 2 triggers the reset, while a count of 1 leaves
            // the token in place.
            if (usageCount == 2) {
                fragment.activity.getViewModel().getRaaRepo().setTokenToRequestOtp(null);
                fragment.activity.getViewModel().getRaaRepo().setTimeStampMillis("");
                fragment.activity.getViewModel().getRaaRepo().setTokenToRequestOtpUsageCount(0);
            }

            fragment.activity.waitingForSms();

            fragment.normenoSuccessView.onSuccess(fragment.onResendCallback);
        } else {
            Log.e(ResendOtpFragment2.companion.getTAG(), "onError");
            fragment.normenoSuccessView.onFailure(new ResendOtpHideProgressAction(fragment));
        }
    }

    @Override
    public void onFailure(Call<RequestOtpResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The pending flag is cleared before the attachment check, so it is reset even when the
        // fragment is gone. On an error response it is cleared instead by
        // ResendOtpHideProgressAction.
        fragment.requestPending = false;
        if (fragment.getContext() == null || !fragment.isAdded()) {
            return;
        }
        Log.e(ResendOtpFragment2.companion.getTAG(), "onFailure");
        fragment.normenoSuccessView.onFailure(new ResendOtpFailureAction(fragment, t));
    }
}
