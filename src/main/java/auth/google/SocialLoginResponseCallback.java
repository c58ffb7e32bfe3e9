/*
 * Turns the server's reply to a Facebook social login into a value posted on the repository's
 * liveFbStatus, after logging the HTTP code as an analytics event. A 200 reply with a body is
 * converted to a DataModel, saved through AppUtils and posted. A 400 reply is parsed as a
 * SkipPhoneModel and posted. Any other reply, including a 200 without a body, posts
 * RP_SUCCESS_NEW_USER. The 400 branch and the fallback branch both store facebook as the connected
 * social network through RsaKeyStore, and a network failure posts RP_FAILURE.
 */
package auth.google;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.normeno.account.FbLoginController;
import com.normeno.account.model.DataModel;
import com.normeno.account.model.SkipPhoneModel;

import app.resources.ApiConstants;

import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonObject;
import retrofit2.Callback;
import retrofit2.Response;
import account.helpers.AppUtils;

import app.security.RsaKeyStore;

public final class SocialLoginResponseCallback implements Callback<JsonObject> {
    private final FbLoginRepository repository;

    public SocialLoginResponseCallback(FbLoginRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
        Log.e(FbLoginRepository.TAG, "login social onFailure 3");
        repository.liveFbStatus.postValue(FbLoginController.LoginState.RP_FAILURE);
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {

        try {
            // TreeMap keeps the event parameters sorted by key.
            TreeMap<String, Object> eventParams = new TreeMap<>();
            eventParams.put(ApiConstants.INSTANCE.getRESULT(), response.code());
            eventParams.put("action", "facebook");
            repository.authManager.getMultiEventLogger().invoke("v2_onboard_start_page_social_login_result", eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response.code() == 200 && response.body() != null) {
            // Gson maps the already parsed JsonObject straight onto DataModel.
            DataModel dataModel = new Gson().fromJson(response.body(), DataModel.class);
            AppUtils.saveDataModel(repository.application, dataModel, "socialLoginFb");

            // The model itself is posted, so observers of liveFbStatus must handle this type
            // alongside LoginState values.
            repository.liveFbStatus.postValue(dataModel);

        } else if (response.code() == 400) {
            Gson gson = new Gson();

            // The error body is a one-shot stream, so it is parsed here directly.
            SkipPhoneModel skipPhoneModel = gson.fromJson(response.errorBody().charStream(), SkipPhoneModel.class);

            SharedPreferences ssoPreferences = repository.application.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);

            RsaKeyStore rsaKeyStore = new RsaKeyStore(repository.application);
            String socialName = "facebook";

            // saving facebook connection State
            rsaKeyStore.rsaEncrypt("CONNECTED_SOCIAL", ssoPreferences, socialName);
            repository.liveFbStatus.postValue(skipPhoneModel);
        } else {
            Log.e(FbLoginRepository.TAG, "inside else block skipPhoneModel 2");

            SharedPreferences ssoPreferences = repository.application.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);

            RsaKeyStore rsaKeyStore = new RsaKeyStore(repository.application);
            String socialName = "facebook";

            // Records facebook as connected, as in the 400 branch, using RsaKeyStore rather than
            // the plain string that ConnectResponseCallback stores.
            rsaKeyStore.rsaEncrypt("CONNECTED_SOCIAL", ssoPreferences, socialName);

            repository.liveFbStatus.postValue(FbLoginController.LoginState.RP_SUCCESS_NEW_USER);
        }
    }

}
