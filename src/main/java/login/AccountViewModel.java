/*
 * Backs the account sign-in screens: it holds the chosen sign-in mode, the phone-skip state and
 * four repositories, and runs the network calls that turn an access token into a logged-in
 * session. Each repository except the contact-us one gets a callback that hands back this
 * ViewModel's Application. The session calls pick a Retrofit request with or without an extra
 * payload map. On success they store the token encrypted in private shared preferences, then
 * report through LiveData. skipPhoneAndLoginV2 first exchanges a social-media token for a
 * DataModel, then feeds it into the four-argument establishUserSession using the same LiveData.
 */
package login;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import retrofit2.Callback;
import phone.PhoneCountryCodes;
import kotlin.jvm.internal.Intrinsics;
import account.network.ApiClient;

import app.auth.repo.AccountRepository;
import app.auth.repo.ContactUsRepository;
import app.auth.repo.CountryPicker;
import app.auth.repo.LoginRepository;

import app.security.RsaKeyStore;

import com.google.gson.Gson;
import com.normeno.account.AuthManager;
import com.normeno.account.FbLoginController;
import com.normeno.account.Interfaces.RepositoryCallBack;
import com.normeno.account.model.ContactUsModel;
import com.normeno.account.model.DataModel;
import com.normeno.account.model.SkipPhoneModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public final class AccountViewModel extends AndroidViewModel {

    /**
     * Current sign-in mode for the UI; it is set to OTP when the ViewModel is built.
     */
    public MutableLiveData<LoginMode> liveSignInOption;

    public final AccountRepository raaRepo;
    public final LoginRepository signInRepo;
    public final CountryPicker countryCodeRepo;

    public final ContactUsRepository contactUsRepo;

    /**
     * Read from the manifest meta-data in the constructor and sent with the social-login request
     * in skipPhoneAndLoginV2.
     */
    public String apiKey;

    public final boolean isUsingPasswordTemp() {
        return usingPasswordTemp;
    }

    public final void setUsingPasswordTemp(boolean usingPasswordTemp) {
        this.usingPasswordTemp = usingPasswordTemp;
    }

    public boolean usingPasswordTemp;

    /**
     * Not set anywhere in this class; it stays null until a caller stores one through
     * setSkipPhoneModel.
     */
    public SkipPhoneModel skipPhoneModel;

    public final SkipPhoneModel getSkipPhoneModel() {
        return skipPhoneModel;
    }

    public final void setSkipPhoneModel(SkipPhoneModel skipPhoneModel) {
        this.skipPhoneModel = skipPhoneModel;
    }

    /**
     * NameNotFoundException can only come from the package lookup at the end, after all the
     * repositories have been created.
     */
    public AccountViewModel(Application application) throws PackageManager.NameNotFoundException {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Shared by the three repositories below, so each of them gets the Application by calling
        // back into this ViewModel.
        RepositoryCallBack repositoryCallBack = new RepositoryCallBack() {
            @Override
            public Application getApplication() {
                Application app = AccountViewModel.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(app, "getApplication<Application>()");
                return app;
            }
        };
        this.raaRepo = new AccountRepository(repositoryCallBack);
        this.signInRepo = new LoginRepository(repositoryCallBack);
        this.countryCodeRepo = new CountryPicker(repositoryCallBack);
        this.liveSignInOption = new MutableLiveData<>(LoginMode.OTP);
        // Unlike the other repositories, this one is given the Application directly.
        this.contactUsRepo = new ContactUsRepository(application);
        // Flag 128 is PackageManager.GET_META_DATA, which makes metaData available; if the API_KEY
        // entry is absent, getString returns the given default.
        String string = application.getPackageManager().getApplicationInfo(application.getPackageName(), 128).metaData.getString("API_KEY", "");
        Intrinsics.checkNotNullExpressionValue(string, "application.packageManag\u2026.getString(\"API_KEY\", \"\")");
        this.apiKey = string;
    }

    public final AccountRepository getRaaRepo() {
        return this.raaRepo;
    }

    public final LoginRepository getSignInRepo() {
        return this.signInRepo;
    }

    public final CountryPicker getCountryCodeRepo() {
        return this.countryCodeRepo;
    }

    public final PhoneCountryCodes.Country[] getCountries() {
        return this.countryCodeRepo.getCountries();
    }

    public final MutableLiveData<LoginMode> getLiveSignInOption() {
        return this.liveSignInOption;
    }

    /**
     * Sends userJson within the app under the LOGIN_SUCCESS action with the extra key
     * login_response, to receivers registered with LocalBroadcastManager for that action.
     */
    public final void broadcastUserInfo(String userJson) {
        Intrinsics.checkNotNullParameter(userJson, "userJson");
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getApplication());
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(getApplication())");
        Intent intent = new Intent("com.normeno.account.LOGIN_SUCCESS");
        intent.putExtra("login_response", userJson);
        instance.sendBroadcast(intent);
    }

    /**
     * Pure delegation; the contact-us repository creates and fills the returned LiveData.
     */
    public final LiveData<String> submitFeedBack(ContactUsModel contactUsModel) {
        Intrinsics.checkNotNullParameter(contactUsModel, "contactUsModel");
        return contactUsRepo.submitFeedBack(contactUsModel);
    }

    /**
     * Returns a new LiveData that later receives exactly one of SUCCESS, ERROR or FAILURE. ERROR
     * means the server answered with a non-2xx status, and FAILURE means the call itself failed,
     * for example with no network. A null map selects the request overload without a payload.
     */
    public final LiveData<String> establishUserSession(String authenticateUrl, String accessToken, Map<String, String> map) {
        Intrinsics.checkNotNullParameter(authenticateUrl, "authenticateUrl");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");

        Call<JsonObject> request;
        // Created before the request so both callbacks can post into it; postValue works from
        // whatever thread Retrofit calls back on.
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        if (map != null) {
            AuthManager instance = AuthManager.getInstance(getApplication());
            request = ApiClient.getAPIService(instance.getMainAppVersionCode()).establishUserSession(authenticateUrl, accessToken, map);
            Intrinsics.checkNotNullExpressionValue(request, "{\n            RetrofitCl\u2026ateUrlPayload);\n        }");
        } else {
            AuthManager instance2 = AuthManager.getInstance(getApplication());
            request = ApiClient.getAPIService(instance2.getMainAppVersionCode()).establishUserSession(authenticateUrl, accessToken);
            Intrinsics.checkNotNullExpressionValue(request, "{\n            RetrofitCl\u2026, accessToken);\n        }");
        }
        request.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // A 2xx with an empty body still counts as success: String.valueOf(null) makes
                // message the text null, and that text is broadcast.
                if (response.isSuccessful()) {
                    String message = String.valueOf(response.body());
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences sharedPreferences = getApplication().getSharedPreferences("ACCKIT_LIBRARY_040147", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getApplication<Applicati\u2026ATE\n                    )");
                    // The token is stored before the broadcast is sent and before SUCCESS is
                    // posted.
                    new RsaKeyStore(getApplication()).rsaEncrypt("ACCESS_TOKEN", sharedPreferences, accessToken);
                    broadcastUserInfo(message);
                    mutableLiveData.postValue("SUCCESS");
                    return;
                }
                mutableLiveData.postValue("ERROR");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "t");
                mutableLiveData.postValue("FAILURE");
            }
        });
        return mutableLiveData;
    }

    /**
     * Writes into the caller's LiveData: the JsonObject on success, otherwise RP_ERROR or
     * RP_FAILURE. Observers must therefore check the value's type.
     */
    public final void establishUserSession(String authenticateUrl, Map<String, String> map, DataModel dataModel, MutableLiveData<Object> mutableLiveData) {
        Intrinsics.checkNotNullParameter(authenticateUrl, "authenticateUrl");
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        Intrinsics.checkNotNullParameter(mutableLiveData, "mutableLiveData");
        Log.d("fb-debug", "case 4 inside establishUserSession");

        // Makes the same overload choice as the other establishUserSession, but the token comes
        // from dataModel, which skipPhoneAndLoginV2 builds from the social-login response.
        Call<JsonObject> request = map == null ? ApiClient.getAPIService(AuthManager.getInstance(getApplication()).getMainAppVersionCode()).establishUserSession(authenticateUrl, dataModel.getAccess_token()) : ApiClient.getAPIService(AuthManager.getInstance(getApplication()).getMainAppVersionCode()).establishUserSession(authenticateUrl, dataModel.getAccess_token(), map);
        if (map == null) {
            Log.d("fb-debug", "case 5 inside establishUserSession payload == null");
        } else {
            Log.d("fb-debug", "case 6 inside establishUserSession payload == null");
        }
        request.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Stricter than the three-argument version: a 2xx with a null body is treated as
                // RP_ERROR here.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject body = response.body();
                    Intrinsics.checkNotNull(body);
                    JsonObject apiResponse = body;
                    String.valueOf(response.body());
                    SharedPreferences sharedPreferences = getApplication().getSharedPreferences("ACCKIT_LIBRARY_040147", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getApplication<Applicati\u2026VATE\n                   )");
                    new RsaKeyStore(getApplication()).rsaEncrypt("ACCESS_TOKEN", sharedPreferences, dataModel.getAccess_token());
                    // Besides the token, it records which social provider is connected, under a
                    // second key in the same preferences file.
                    new RsaKeyStore(getApplication()).rsaEncrypt("CONNECTED_SOCIAL", sharedPreferences, "facebook");
                    Log.d("fb-debug", "case 7 inside establishUserSession success");
                    // Observers receive the raw response body, not the DataModel.
                    mutableLiveData.postValue(apiResponse);
                    return;
                }
                StringBuilder message = new StringBuilder("case 8 inside establishUserSession error: responseBody = ");
                message.append(response.body());
                Log.d("fb-debug", message.toString());
                Log.d("fb-debug", "case 9 inside establishUserSession error: errorBody = " + response.errorBody());
                mutableLiveData.postValue(FbLoginController.LoginState.RP_ERROR);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "t");
                Log.d("fb-debug", "case 10 inside establishUserSession failed");
                mutableLiveData.postValue(FbLoginController.LoginState.RP_FAILURE);
            }
        });
    }

    /**
     * The returned LiveData can show RP_LOADING, then either RP_ERROR or RP_FAILURE from this
     * step, or whatever the chained establishUserSession posts. authenticateUrlPayload may be
     * null, which later selects the request without a payload.
     */
    public final LiveData<Object> skipPhoneAndLoginV2(String authenticateUrl, Map<String, String> authenticateUrlPayload, String socialMediaAccessToken) {
        Intrinsics.checkNotNullParameter(authenticateUrl, "authenticateUrl");
        Intrinsics.checkNotNullParameter(socialMediaAccessToken, "socialMediaAccessToken");
        MutableLiveData<Object> mutableLiveData = new MutableLiveData<>();
        AuthManager instance = AuthManager.getInstance(getApplication());
        Log.e("SOCIAL_LOGIN_CALL", "skipPhoneAndLoginV2");
        // The social-media type comes from raaRepo and the key from the manifest; the last
        // argument is always true here.
        Call<JsonObject> requestSocialLogin = ApiClient.getAPIService(instance.getMainAppVersionCode()).requestSocialLogin(socialMediaAccessToken, this.raaRepo.getSocialMedia(), this.apiKey, true);
        // Posted before enqueue. Because postValue keeps only the latest pending value, a very
        // fast reply can replace RP_LOADING before observers ever see it.
        mutableLiveData.postValue(FbLoginController.LoginState.RP_LOADING);
        requestSocialLogin.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Only status 200 counts: a 201 with a body posts RP_ERROR, and so does a 200 with
                // no body.
                if (response.code() == 200 && response.body() != null) {
                    Gson gson = new Gson();
                    JsonObject body = response.body();
                    // Gson maps the body's fields onto DataModel, and dataModel.getAccess_token()
                    // then supplies the token for the session step.
                    DataModel dataModel = (DataModel) gson.fromJson(body, DataModel.class);

                    Log.d("social-debug", "case 1 skipPhoneAndLogin success " + dataModel);
                    AccountViewModel viewModel = AccountViewModel.this;
                    String url = authenticateUrl;
                    Map<String, String> map = authenticateUrlPayload;
                    Intrinsics.checkNotNullExpressionValue(dataModel, "dataModel");
                    // Passing the same LiveData makes the session step's result land where this
                    // method's caller is already observing.
                    viewModel.establishUserSession(url, map, dataModel, mutableLiveData);
                    return;
                }
                Log.d("social-debug", "case 2 skipPhoneAndLogin error");
                mutableLiveData.postValue(FbLoginController.LoginState.RP_ERROR);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "t");
                Log.d("social-debug", "case 3 skipPhoneAndLogin error");
                mutableLiveData.postValue(FbLoginController.LoginState.RP_FAILURE);
            }
        });
        return mutableLiveData;
    }
}
