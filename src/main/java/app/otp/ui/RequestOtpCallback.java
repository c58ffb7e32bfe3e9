/*
 * Handles the result of the Retrofit call that requests an OTP for the sign-in fragment. On
 * failure it clears the sign-in repo's enqueued-call flag and, if the fragment is still attached,
 * passes the error to the status view as a SignInFailureAction. On any HTTP response it first
 * promotes the request token to the verify token and bumps the activity's usage count. A
 * successful response then stores whether OTP input is allowed, starts waiting for the SMS and
 * shows success, while an unsuccessful one clears the request token and reports a
 * SignInErrorAction.
 */
package app.otp.ui;

import com.normeno.account.fragments.WelcomeSignInFragment;
import com.normeno.account.model.RequestOtpResponse;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class RequestOtpCallback implements Callback<RequestOtpResponse> {
    public final WelcomeSignInFragment fragment;

    public RequestOtpCallback(WelcomeSignInFragment welcomeSignInFragment) {
        this.fragment = welcomeSignInFragment;
    }

    @Override
    public void onFailure(Call<RequestOtpResponse> call, Throwable error) {
        // The flag is reset before the attachment check, so it clears even when the fragment is
        // gone.
        this.fragment.viewModel.getSignInRepo().setNetworkCallEnqueued(false);
        if (this.fragment.getContext() == null || !this.fragment.isAdded()) {
            return;
        }
        this.fragment.binding.normenoSuccessView.onFailure(new SignInFailureAction(this, error));
    }

    @Override
    public void onResponse(Call<RequestOtpResponse> call, Response<RequestOtpResponse> response) {
        if (this.fragment.getContext() == null || !this.fragment.isAdded()) {
            return;
        }
        WelcomeSignInFragment welcomeSignInFragment = this.fragment;
        // This runs for error responses too, so the token is promoted and counted even when the
        // server rejects the request.
        welcomeSignInFragment.activity.viewModel.getRaaRepo().setTokenToVerifyOtp(this.fragment.activity.viewModel.getRaaRepo().getTokenToRequestOtp());
        this.fragment.activity.incrementTokenToRequestOtpUsageCount();
        if (response.isSuccessful()) {
            RequestOtpResponse body = response.body();
            // A null body leaves the repo's previous canInputOtp value unchanged.
            if (body != null) {
                boolean canInputOtp = body.getCanInputOtp();
                this.fragment.activity.viewModel.getRaaRepo().setCanInputOtp(canInputOtp);
            }
            this.fragment.activity.waitingForSms();
            this.fragment.activity.startSmsRetreiver();
            // 0 is View.VISIBLE, which keeps the progress background up while the SMS is awaited.
            this.fragment.binding.progressBackgroundView.setVisibility(0);
            this.fragment.binding.normenoSuccessView.onSuccess(welcomeSignInFragment.secondaryCallback);
            return;
        }
        response.isSuccessful();
        // The enqueued flag is not cleared here; SignInErrorAction kind 0 does that when the
        // status view invokes it.
        this.fragment.activity.viewModel.getRaaRepo().setTokenToRequestOtp(null);
        this.fragment.binding.normenoSuccessView.onFailure(new SignInErrorAction(this));
    }
}
