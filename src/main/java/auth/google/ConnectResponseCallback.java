/*
 * Handles the server's reply to the request that links a Facebook account to the account already
 * signed in, and turns it into a state posted on the repository's liveFbStatus. A 200 reply with a
 * body records facebook as the connected social network in private preferences and posts the
 * existing-user-connect success. A 400 reply is parsed into an ErrorModel to tell an account
 * linked elsewhere apart from other connect errors. A network failure posts RP_FAILURE.
 */
package auth.google;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.normeno.account.FbLoginController;
import com.normeno.account.model.ErrorModel;

import com.google.gson.JsonObject;
import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Response;
public final class ConnectResponseCallback implements Callback<JsonObject> {
    private final FbLoginRepository repository;

    public ConnectResponseCallback(FbLoginRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
        repository.liveFbStatus.postValue(FbLoginController.LoginState.RP_FAILURE);
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {

        // Both the 200 code and a non-null body are needed for this branch; a 200 without a body,
        // or any code other than 200 and 400, posts no new state.
        if (response.body() != null && response.code() == 200) {
            String responseString = new Gson().toJson(response.body());
            Log.e(FbLoginRepository.TAG, "loginConnect response.body = " + responseString);

            // loading sso preferences
            SharedPreferences ssoPreferences = repository.application.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);

            // saving facebook connection State
            SharedPreferences.Editor ssoPreferenceEditor = ssoPreferences.edit();
            ssoPreferenceEditor.putString("CONNECTED_SOCIAL", "facebook");
            // apply() writes asynchronously, so the status below is posted without waiting for the
            // write to finish.
            ssoPreferenceEditor.apply();

            repository.liveFbStatus.postValue(FbLoginController.LoginState.RP_SUCCESS_EXISTING_USER_CONNECT);
        } else if (response.code() == 400) {
            ResponseBody action_result = response.errorBody();
            // A 400 reply with no error body posts nothing.
            if (action_result != null) {
                Gson gson = new Gson();
                ErrorModel errorModel = gson.fromJson(action_result.charStream(), ErrorModel.class);
                Log.e(FbLoginRepository.TAG, "errorType: " + errorModel.getError());
                // Putting the literal first keeps this check false, rather than throwing, when the
                // error field is null.
                if ("connected-to-another-account".equals(errorModel.getError())) {
                    Log.e(FbLoginRepository.TAG, "connected-to-another-account error");
                    repository.liveFbStatus.postValue(FbLoginController.LoginState.CONNECTED_TO_ANOTHER_ACCOUNT_ERROR);
                } else {
                    Log.e(FbLoginRepository.TAG, "other error");
                    repository.liveFbStatus.postValue(FbLoginController.LoginState.CONNECT_ERROR);
                }

            }
        }
    }
}
