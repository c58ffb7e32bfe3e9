/*
 * Handles the password-login response for WelcomeSignInFragment and, on success, chains a second
 * request that establishes the user session. The access token from the response body is stored in
 * the sign-in repository, the whole DataModel is saved through AppUtils, and establishUserSession
 * is built against the authenticate URL from the activity's repository. The call is kept in the
 * repository, the enqueued flag is set, and its reply goes to EstablishSessionCallback with the
 * same token. Network failures clear the flag. Error responses show an inline password error or a
 * toast, followed by a failure action.
 */
package app.otp.ui;

import android.util.Log;

import retrofit2.Callback;
import com.normeno.account.AuthManager;
import com.normeno.account.fragments.WelcomeSignInFragment;
import com.normeno.account.model.DataModel;
import account.helpers.AccountUtils;
import account.helpers.AppUtils;
import com.google.gson.JsonObject;
import account.network.ApiClient;
import app.resources.StringRes;
import retrofit2.Call;
import retrofit2.Response;

public class LoginCallback implements Callback<DataModel> {
    public final WelcomeSignInFragment fragment;

    public LoginCallback(WelcomeSignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<DataModel> call, Throwable t) {
        // The flag is cleared before the attachment check, so it is reset even if the fragment has
        // gone.
        fragment.viewModel.getSignInRepo().setNetworkCallEnqueued(false);

        if (fragment.getContext() != null && fragment.isAdded()) {
            fragment.binding.normenoSuccessView.onFailure(new SignInFailureAction(this, t));
        }
    }

    @Override
    public void onResponse(Call<DataModel> call, Response<DataModel> response) {
        // Callbacks can arrive after the fragment is removed, and the requireActivity and
        // requireContext calls below would then throw.
        if (fragment.getContext() != null && fragment.isAdded()) {
            if (response.isSuccessful() && response.body() != null) {

                String mAccessToken = response.body().getAccess_token();
                fragment.viewModel.getSignInRepo().setAccessToken(mAccessToken);

                //saving response
                AppUtils
                        .saveDataModel(fragment.requireActivity().getApplication(),
                                response.body(), "callLoginWithPass");

                // authentication part
                String token = fragment.viewModel.getSignInRepo().getAccessToken();
                Call<JsonObject> call1;

                // With a null payload the two-argument establishUserSession is used; otherwise the
                // payload is sent as a third argument.
                if (fragment.activity.viewModel.getRaaRepo().getAuthenticateUrlPayload() == null) {
                    call1 = ApiClient
                            .getAPIService(AuthManager
                                    .getInstance(fragment.requireContext())
                                    .getMainAppVersionCode()
                            ).establishUserSession(
                                    fragment.activity.viewModel.getRaaRepo().getAuthenticate_url(),
                                    token
                            );
                    // The call is stored in the repository so it can be reached later through
                    // getCall().
                    fragment.viewModel.getSignInRepo().setCall(call1);
                } else {
                    call1 = ApiClient
                            .getAPIService(AuthManager
                                    .getInstance(fragment.requireContext())
                                    .getMainAppVersionCode()
                            ).establishUserSession(
                                    fragment.activity.viewModel.getRaaRepo().getAuthenticate_url(),
                                    token,
                                    fragment.activity.viewModel.getRaaRepo().getAuthenticateUrlPayload()
                            );
                    fragment.viewModel.getSignInRepo().setCall(call1);
                }

                // The flag is set before enqueueing, and EstablishSessionCallback.onFailure clears
                // it again.
                fragment.viewModel.getSignInRepo().setNetworkCallEnqueued(true);
                // The call is read back from the repository, so it is the same object as call1.
                fragment.viewModel.getSignInRepo().getCall().enqueue(new EstablishSessionCallback(fragment, token));

            } else {
                if (response.errorBody() != null) {
                    Log.e(WelcomeSignInFragment.PHONE_FRAGMENT_TAG, "response.errorBody() != null");
                    com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
                    String errorMessage = null;
                    try {
                        // string() reads the error body. getAsString succeeds only when the JSON
                        // is a bare string such as "invalid-user-password"; an object or array
                        // throws, and errorMessage then stays null, which leads to the toast
                        // below.
                        com.google.gson.JsonElement o = parser.parse(response.errorBody().string());
                        errorMessage = o.getAsString();
                    } catch (Exception e) {
                        Log.e(WelcomeSignInFragment.PHONE_FRAGMENT_TAG, "inside try catch exeption");
                        e.printStackTrace();
                    }
                    // Only this exact error text shows the inline password error; every other case
                    // shows the generic toast.
                    if (errorMessage != null && "invalid-user-password".equals(errorMessage)) {
                        Log.e(WelcomeSignInFragment.PHONE_FRAGMENT_TAG, "errorMessage != null && errorMessage == invalid-user-password " + " true");
                        fragment.binding.passwordError.setText(StringRes.normeno_account_password_error);
                    } else {
                        Log.e(WelcomeSignInFragment.PHONE_FRAGMENT_TAG, "errorMessage != null && errorMessage == invalid-user-password " + " false");
                        AccountUtils.showToast(fragment.requireActivity(), fragment.requireActivity().getResources().getString(StringRes.normeno_account_sth_went_wrong));
                    }
                } else {
                    Log.e(WelcomeSignInFragment.PHONE_FRAGMENT_TAG, "response.errorBody() == null");
                    AccountUtils.showToast(fragment.requireActivity(), fragment.requireActivity().getResources().getString(StringRes.normeno_account_sth_went_wrong));
                }

                // This runs after every error branch, once the message or toast has been shown.
                fragment.binding.normenoSuccessView.onFailure(new SignInErrorAction(this));

            }
        }
    }
}
