/*
 * Holds the mutable state of one login flow: a callback fixed at construction, the pending
 * Retrofit calls for a generic JSON request, an OTP request and a password login, an access token,
 * and two flags. Every field is public and also has a getter or setter, so both paths read and
 * write the same values. The accessors do no checking or locking. A Handler bound to the main
 * looper is created with the repository and never replaced.
 */
package app.auth.repo;

import android.os.Handler;
import android.os.Looper;

import com.normeno.account.Interfaces.RepositoryCallBack;
import com.normeno.account.model.DataModel;
import com.normeno.account.model.RequestOtpResponse;

import com.google.gson.JsonObject;
import retrofit2.Call;

public final class LoginRepository {

    /**
     * Set once in the constructor and never reassigned.
     */
    public final RepositoryCallBack callback;

    public Call<JsonObject> call;

    /**
     * Starts as an empty string, so reading it before any setAccessToken call gives "" rather than
     * null.
     */
    public String accessToken = "";

    public Call<RequestOtpResponse> callRequestOtp;
    /**
     * Defaults to true, so a spinner change counts as made by the user until
     * setMSpinnerSelectedByUser(false) is called.
     */
    public boolean spinnerSelectedByUser = true;

    /**
     * Starts false and changes only through setNetworkCallEnqueued.
     */
    public boolean networkCallEnqueued;

    public Call<DataModel> callLoginWithPassword;

    public final Handler handler;  // Main thread handler

    public final boolean isNetworkCallEnqueued() {
        return networkCallEnqueued;
    }

    public final boolean getMSpinnerSelectedByUser() {
        return spinnerSelectedByUser;
    }

    public final void setMSpinnerSelectedByUser(boolean selectedByUser) {
        spinnerSelectedByUser = selectedByUser;
    }

    public final Call<RequestOtpResponse> getCallRequestOtp() {
        return callRequestOtp;
    }

    public final void setCallRequestOtp(Call<RequestOtpResponse> requestOtpCall) {
        callRequestOtp = requestOtpCall;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final void setAccessToken(String token) {
        accessToken = token;
    }

    public final Call<DataModel> getCallLoginWithPassword() {
        return callLoginWithPassword;
    }

    public final void setCallLoginWithPassword(Call<DataModel> loginCall) {
        callLoginWithPassword = loginCall;
    }

    public final Handler getMHandler() {
        return handler;
    }

    public final void setNetworkCallEnqueued(boolean enqueued) {
        networkCallEnqueued = enqueued;
    }

    public final void setUserTyping(boolean typing) {
    }

    public final Call<JsonObject> getCall() {
        return call;
    }

    public final void setCall(Call<JsonObject> apiCall) {
        call = apiCall;
    }

    public LoginRepository(RepositoryCallBack repoCallback) {
        callback = repoCallback;
        // Binding to the main looper means anything posted through getMHandler runs on the UI
        // thread, whichever thread posts it.
        handler = new Handler(Looper.getMainLooper());  // Initialize handler
    }

    static {
        new Companion();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
