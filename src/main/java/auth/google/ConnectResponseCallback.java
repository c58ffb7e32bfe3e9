package auth.google;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.g_2;
import com.normeno.account.FbLoginController;
import com.normeno.account.model.ErrorModel;

import lf.j_2;

import mm.e0_2;

import on.a_2;

import retrofit2.p_2;

public final class ConnectResponseCallback implements a_2<j_2> {
    private final FbLoginRepository repository;

    public ConnectResponseCallback(FbLoginRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(retrofit2.b_2<j_2> call, Throwable t) {
        // Network or parse failure, not a server rejection.
        repository.liveFbStatus.postValue(FbLoginController.LoginState.RP_FAILURE);
    }

    @Override
    public void onResponse(retrofit2.b_2<j_2> call, p_2<j_2> response) {

        // Only a 200 with a body counts as a connection; other non-400 codes post no status, so
        // observers keep the previous value.
        if (response.body() != null && response.code() == 200) {
            String responseString = new g_2().toJson(response.body());
            Log.e(FbLoginRepository.TAG, "loginConnect response.body = " + responseString);

            // loading sso preferences
            SharedPreferences ssoPreferences = repository.application.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);

            // saving facebook connection State
            SharedPreferences.Editor ssoPreferenceEditor = ssoPreferences.edit();
            // Stored in plain text here, while the login path stores the same key through
            // RsaKeyStore.
            ssoPreferenceEditor.putString("CONNECTED_SOCIAL", "facebook");
            ssoPreferenceEditor.apply();

            repository.liveFbStatus.postValue(FbLoginController.LoginState.RP_SUCCESS_EXISTING_USER_CONNECT);
        } else if (response.code() == 400) {
            e0_2 action_result = response.errorBody();
            // A 400 with no error body posts nothing.
            if (action_result != null) {
                g_2 gson = new g_2();
                ErrorModel errorModel = gson.fromJson(action_result.charStream(), ErrorModel.class);
                Log.e(FbLoginRepository.TAG, "errorType: " + errorModel.getError());
                // Only this error string maps to its own state; every other 400 error becomes
                // CONNECT_ERROR.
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
