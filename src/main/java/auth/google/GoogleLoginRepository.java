/*
 * Runs the Google one-tap sign-in flow and sends the resulting ID token to the account backend,
 * either to log in or to link Google to the account already signed in. beginGoogleSignIn starts
 * one-tap. The caller passes the activity result it produces to
 * retrieveCredentialsAndCompleteSignIn or to associateGoogleWithPhone. Each of these reads the
 * credential, calls the API asynchronously and publishes the outcome as a LoginStatus on
 * statusLiveData. The parsed response models and the last ID token stay in fields for the getters.
 */
package auth.google;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.normeno.account.AuthManager;
import com.normeno.account.model.DataModel;
import com.normeno.account.model.ErrorModel;
import com.normeno.account.model.SkipPhoneModel;

import java.util.Objects;

import com.google.gson.JsonObject;
import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;
import account.network.ApiClient;

import app.security.RsaKeyStore;

import account.helpers.AppUtils;

public final class GoogleLoginRepository {
    public final Application application;
    /**
     * Comes from the manifest metadata key API_KEY, is empty when that key is absent, and is sent
     * with every backend request.
     */
    public String apiKey;
    /**
     * Comes from the GOOGLE_CLIENT_ID metadata key and is placed in the one-tap request as the
     * server client id, so the ID token is issued for that client.
     */
    public final String googleClientId;
    public AuthManager authManager;
    /**
     * Starts at DEFAULT. postValue may be called from any thread, observers receive the value on
     * the main thread, and quick successive posts can collapse into the last one.
     */
    public final MutableLiveData<LoginStatus> statusLiveData;

    /**
     * Filled only by a 400 login response; getSkipPhoneModel throws until then.
     */
    public SkipPhoneModel skipPhoneModel;
    /**
     * Filled only by a 200 login response with a body; getDataModel throws until then.
     */
    public DataModel dataModel;

    /**
     * Holds the last ID token read from a credential, or an empty string when the credential
     * carried none.
     */
    public String googleIdToken = "";

    public SignInClient oneTapClient;
    /**
     * The request is built on first use, which is after the constructor has set googleClientId. It
     * asks only for an ID token, lists every account on the device instead of only accounts that
     * authorized the app before, and allows automatic sign-in when there is a single match.
     */
    public final Lazy signInRequest = LazyKt.lazy(new Function0<BeginSignInRequest>() {
        @Override
        public final BeginSignInRequest invoke() {
            BeginSignInRequest request = BeginSignInRequest.builder()
                    .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                            .setSupported(true)
                            .setServerClientId(GoogleLoginRepository.this.googleClientId)
                            .setFilterByAuthorizedAccounts(false)
                            .build())
                    .setAutoSelectEnabled(true)
                    .build();
            Intrinsics.checkNotNullExpressionValue(request, "builder()\n            .s\u2026rue)\n            .build()");
            return request;
        }

    });
    public GoogleLoginRepository(Application application, AuthManager authManager, String mainAppBaseUrl) {
        // getApplicationInfo declares a checked NameNotFoundException. The whole body is wrapped
        // so that any throwable reaches the caller unchanged.
        try {
            Intrinsics.checkNotNullParameter(application, "application");
            Intrinsics.checkNotNullParameter(authManager, "authManager");
            Intrinsics.checkNotNullParameter(mainAppBaseUrl, "mainAppBaseUrl");
            this.application = application;
            this.authManager = authManager;
            ApplicationInfo ai = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            this.apiKey = aBundle.getString("API_KEY", "");
            this.googleClientId = aBundle.getString("GOOGLE_CLIENT_ID", "");

            googleIdToken = "";
            statusLiveData = new MutableLiveData<>(LoginStatus.DEFAULT);

            oneTapClient = Identity.getSignInClient(this.application);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final Task<BeginSignInResult> beginGoogleSignIn() {
        // Returns null instead of a Task when no client id is configured, so callers must check
        // for null before adding listeners.
        if (googleClientId == null || googleClientId.length() == 0) {
            Log.i("GoogleLoginRepository", "GoogleServerClientId is null. Please check and set it up properly. returning");
            return null;
        } else {
            SignInClient client = oneTapClient;
            BeginSignInRequest request = (BeginSignInRequest) this.signInRequest.getValue();
            // The Task resolves to a BeginSignInResult whose pending intent the caller launches.
            // The ActivityResult of that launch is what both completion methods expect.
            return client.beginSignIn(request);
        }
    }

    public final void retrieveCredentialsAndCompleteSignIn(ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");
        Intent data = activityResult.getData();
        try {
            // Throws ApiException when the intent holds no usable credential, including when the
            // user closed the dialog.
            SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
            String idToken = credential.getGoogleIdToken();
            Intrinsics.checkNotNullExpressionValue(credential.getId(), "credential.id");
            String password = credential.getPassword();

            // The token is stored before the request, so getGoogleIdToken reflects the latest
            // attempt even if the backend call fails.
            googleIdToken = idToken == null ? "" : idToken;
            Log.e("SOCIAL_LOGIN_CALL", "googleLoginRepo");

            if (idToken != null) {
                Log.d("GoogleLoginRepository", "Got ID token.");
                // enqueue returns at once. The outcome reaches callers only through
                // statusLiveData.
                Call<JsonObject> call = ApiClient.getAPIService(authManager.getMainAppVersionCode()).requestSocialLogin(idToken, "google", apiKey, false);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        Log.i("GoogleLoginRepository", "onFailure");
                        statusLiveData.postValue(LoginStatus.FAILURE);
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        String isSuccessfull = "response.isSuccessfull = " + response.isSuccessful();
                        Log.i("GoogleLoginRepository", isSuccessfull);

                        // A 200 with a body is treated as an existing user whose data is saved. A
                        // 400 is treated as a new user, and its error body is parsed as
                        // SkipPhoneModel. Any other code, and a 200 without a body, posts ERROR.
                        if (response.code() == 200 && response.body() != null) {
                            Log.i("GoogleLoginRepository", "onSuccess");

                            JsonObject responseBody = response.body();
                            Intrinsics.checkNotNull(responseBody);
                            dataModel = (new Gson()).fromJson(responseBody, DataModel.class);
                            // The data is saved before SUCCESS_EXISTING_USER is posted, so
                            // observers that react to it can already read it.
                            AppUtils.saveDataModel(application, getDataModel(), "socialLoginGoogle");

                            statusLiveData.postValue(LoginStatus.SUCCESS_EXISTING_USER);
                        } else if (response.code() == 400) {
                            Gson gson = new Gson();
                            // requireNonNull makes a 400 without an error body throw instead of
                            // parsing.
                            skipPhoneModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).charStream(), SkipPhoneModel.class);
                            Log.i("GoogleLoginRepository", "onResponseCode 400: errorBody = " + getSkipPhoneModel());

                            SharedPreferences sp = application.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);
                            Intrinsics.checkNotNullExpressionValue(sp, "application.getSharedPre\u2026ME, Context.MODE_PRIVATE)");
                            RsaKeyStore rsaKeyStore = new RsaKeyStore(application);
                            // Records Google as the connected social login under CONNECTED_SOCIAL
                            // through RsaKeyStore. associateGoogleWithPhone writes the same key in
                            // this preferences file with a plain putString.
                            rsaKeyStore.rsaEncrypt("CONNECTED_SOCIAL", sp, "google");

                            statusLiveData.postValue(LoginStatus.SUCCESS_NEW_USER);
                        } else {
                            statusLiveData.postValue(LoginStatus.ERROR);
                        }
                    }
                });
            } else if (password != null) {
                Log.d("GoogleLoginRepository", "Got password.");
            } else {
                Log.d("GoogleLoginRepository", "No ID token or password!");
            }
        } catch (ApiException e) {
            // Only cancellation is logged; other status codes leave statusLiveData unchanged.
            switch (e.getStatusCode()) {
                case CommonStatusCodes.CANCELED:
                    Log.d("GoogleLoginRepository", "One-tap dialog was closed.");
                    break;
            }
        }
    }

    /**
     * Links Google to the account already signed in. The stored SSO token is sent as a JWT
     * authorization header together with the ID token, and the result is posted as a connect
     * status.
     */
    public final void associateGoogleWithPhone(ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");
        Intent data = activityResult.getData();
        try {
            SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
            String idToken = credential.getGoogleIdToken();

            googleIdToken = idToken == null ? "" : idToken;
            String authHeader = "JWT " + authManager.getmSsoToken();
            Log.e("SOCIAL_LOGIN_CALL", "googleLoginRepo");

            Call<JsonObject> call = ApiClient.getAPIService(authManager.getMainAppVersionCode()).requestConnectSocial(authHeader, idToken, "google", apiKey);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");

                    statusLiveData.postValue(GoogleLoginRepository.LoginStatus.FAILURE);
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Only 200 with a body and 400 change the status here. A 200 records Google as
                    // connected and posts SUCCESS_EXISTING_USER_CONNECT.
                    if (response.body() != null && response.code() == 200) {
                        Log.e("GoogleLoginRepository", "loginConnect response.body = " + (new Gson()).toJson(response.body()));
                        SharedPreferences sp = application.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);

                        Intrinsics.checkNotNullExpressionValue(sp, "application.getSharedPre\u2026ME, Context.MODE_PRIVATE)");
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("CONNECTED_SOCIAL", "google");
                        edit.apply();

                        statusLiveData.postValue(LoginStatus.SUCCESS_EXISTING_USER_CONNECT);
                    } else if (response.code() == 400) {
                        Gson gson = new Gson();

                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            ErrorModel errModel =  gson.fromJson(errorBody.charStream(), ErrorModel.class);
                            Log.e("FbLoginRepository", "errorType: " + errModel.getError());
                            // Only the exact error string connected-to-another-account gets its
                            // own status. Any other error, including a null one, becomes
                            // CONNECT_ERROR.
                            if (Intrinsics.areEqual(errModel.getError(), "connected-to-another-account")) {
                                Log.e("GoogleLoginRepository","connected-to-another-account error");
                                statusLiveData.postValue(LoginStatus.CONNECTED_TO_ANOTHER_ACCOUNT_ERROR);
                            } else {
                                Log.e("GoogleLoginRepository","other error");
                                statusLiveData.postValue(LoginStatus.CONNECT_ERROR);
                            }
                        }
                    }
                }
            });
        } catch (ApiException e) {
            switch (e.getStatusCode()) {
                case CommonStatusCodes.CANCELED:
                    Log.d("GoogleLoginRepository", "One-tap dialog was closed.");
                    break;
            }
        }
    }

    // Rethrows a checked exception (such as NameNotFoundException) without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These are the outcomes posted to statusLiveData. DEFAULT is the initial and reset value, and
     * the API callbacks set the others.
     */
    public enum LoginStatus {
        SUCCESS_NEW_USER,
        SUCCESS_EXISTING_USER,
        SUCCESS_EXISTING_USER_CONNECT,
        ERROR,
        FAILURE,
        DEFAULT,
        CONNECTED_TO_ANOTHER_ACCOUNT_ERROR,
        CONNECT_ERROR;
    }

    /**
     * Has no members; the static initializer creates one instance and discards it.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    public final LiveData<LoginStatus> getLiveData() {
        return statusLiveData;
    }

    /**
     * Intrinsics.checkNotNull throws until a 400 login response has been parsed, so call this only
     * after SUCCESS_NEW_USER.
     */
    public final SkipPhoneModel getSkipPhoneModel() {
        Intrinsics.checkNotNull(skipPhoneModel);
        return skipPhoneModel;
    }

    public final String getGoogleIdToken() {
        return googleIdToken;
    }

    /**
     * LiveData replays its latest value to each new observer. Posting DEFAULT after a status has
     * been handled keeps that status from being acted on again.
     */
    public final void resetLiveGoogleStatus() {
        statusLiveData.postValue(LoginStatus.DEFAULT);
    }

    /**
     * Throws until a 200 login response has been parsed, so read this after SUCCESS_EXISTING_USER.
     */
    public final DataModel getDataModel() {
        Intrinsics.checkNotNull(dataModel);
        return dataModel;
    }


    static {
        new GoogleLoginRepository.Companion((DefaultConstructorMarker) null);
    }

}
