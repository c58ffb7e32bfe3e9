/*
 * Handles the reply to the session request that LoginCallback enqueues. On a network failure it
 * clears the repository's enqueued flag and, if the fragment is still attached, shows a failure
 * action. On a successful response it stores the access token encrypted in private
 * SharedPreferences, broadcasts the response body as user info through the host activity, and
 * shows success with the fragment's primary callback. Any other response shows an error action.
 */
package app.otp.ui;

import android.content.Context;
import android.content.SharedPreferences;

import retrofit2.Callback;
import com.normeno.account.fragments.WelcomeSignInFragment;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Response;
import app.security.RsaKeyStore;

public class EstablishSessionCallback implements Callback<JsonObject> {
    public final WelcomeSignInFragment fragment;
    public final String accessToken;

    public EstablishSessionCallback(WelcomeSignInFragment fragment, String accessToken) {
        this.fragment = fragment;
        this.accessToken = accessToken;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The flag is cleared before the attachment check, so it is reset even when the fragment
        // has already gone.
        fragment.viewModel.getSignInRepo().setNetworkCallEnqueued(false);

        if (fragment.getContext() != null && fragment.isAdded()) {
            fragment.binding.normenoSuccessView.onFailure(new SignInFailureAction(this, t));
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (fragment.getContext() != null && fragment.isAdded()) {
            if (response != null && response.isSuccessful()) {
                //Response contains user info

                String userInfo = response.body().toString();
                // The token is stored under "ACCESS_TOKEN" in this preferences file, using
                // RsaKeyStore encryption.
                SharedPreferences eSharedPref = fragment.requireActivity().getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);
                RsaKeyStore rsaKeyStore = new RsaKeyStore(fragment.requireActivity());
                rsaKeyStore.rsaEncrypt("ACCESS_TOKEN", eSharedPref, accessToken);
                fragment.activity.broadcastUserInfo(userInfo);

                fragment.binding.normenoSuccessView.onSuccess(fragment.primaryCallback);

            } else {
                fragment.binding.normenoSuccessView.onFailure(new SignInErrorAction(this));
            }
        }
    }
}
