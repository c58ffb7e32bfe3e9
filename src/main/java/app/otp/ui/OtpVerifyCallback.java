/*
 * Handles the result of the OTP verification request for OtpVerifyFragment2. On success it stores
 * the fragment's access token, encrypted through RsaKeyStore, in a private SharedPreferences file.
 * It then passes the response body to the fragment as user info and reports success. An
 * unsuccessful response or a transport failure is reported through the success view, with an
 * action that clears the network-call flag and hides the progress overlay.
 */
package app.otp.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.normeno.account.fragments.OtpVerifyFragment2;

import com.google.gson.JsonObject;
import app.security.RsaKeyStore;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpVerifyCallback implements Callback<JsonObject> {

    public final OtpVerifyFragment2 fragment;

    public OtpVerifyCallback(OtpVerifyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(
            Call<JsonObject> call,
            Response<JsonObject> response
    ) {
        Intrinsics.checkNotNullParameter(call, "call");
        // A response that arrives after the fragment is detached is dropped, because
        // requireActivity below needs an attached host.
        if (fragment.getContext() == null || !fragment.isAdded()) {
            return;
        }
        if (response != null && response.isSuccessful()) {
            // String.valueOf turns a null body into the text "null" rather than throwing.
            String result = String.valueOf(response.body());

            SharedPreferences sharedPreferences =
                    fragment.requireActivity().getSharedPreferences(
                            "ACCKIT_LIBRARY_040147",
                            Context.MODE_PRIVATE
                    );
            RsaKeyStore rsaKeyStore = new RsaKeyStore(fragment.requireActivity());
            rsaKeyStore.rsaEncrypt("ACCESS_TOKEN", sharedPreferences, fragment.getAccessToken());

            fragment.setUserInfo(result);

            fragment.normenoSuccessView.onSuccess(fragment.getOnOtpSuccessCallback());
        } else {
            fragment.normenoSuccessView.onFailure(new OtpVerifyHideProgressAction(fragment));
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        fragment.normenoSuccessView.onFailure(new OtpVerifyFailureAction(fragment, t));
    }
}
