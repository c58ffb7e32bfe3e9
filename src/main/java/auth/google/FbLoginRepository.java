/*
 * Drives Facebook sign-in through the Facebook SDK and reports progress on two LiveData streams:
 * whether a valid Facebook token exists, and a status object that holds either a LoginState or a
 * parsed server model. Before logging in, callers pick a flow with loginSocial or loginConnect,
 * which registers one of two callbacks on the shared CallbackManager; the screen forwards its
 * activity results to that manager through getFbCallBackManager. On a Facebook success the
 * callback sends the token to the app's API and hands the reply to SocialLoginResponseCallback or
 * ConnectResponseCallback, which post the final state into liveFbStatus. The login, logout,
 * status-check and registration methods return early when the SDK is not initialized.
 */
package auth.google;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.normeno.account.AuthManager;
import com.normeno.account.FbLoginController;

import java.util.Arrays;
import java.util.List;

import account.network.ApiClient;

import com.google.gson.JsonObject;
public final class FbLoginRepository {
    public Application application;
    public AuthManager authManager;
    public String mainAppApiKey;
    public MutableLiveData<Boolean> liveIsFbLoggedIn;
    /**
     * Typed Object because the response callbacks post DataModel or SkipPhoneModel instances here
     * as well as LoginState values, so observers must check the runtime type.
     */
    public MutableLiveData<Object> liveFbStatus;
    public CallbackManager callbackManager;
    /**
     * Package-private so both response callbacks log under the same tag.
     */
    static final String TAG = "FbLoginRepository";

    public FbLoginRepository(Application application ,
                             AuthManager authManager, String mainAppBaseUrl) {
        this.application = application;
        this.authManager = authManager;
        try {
            // Reads the API_KEY manifest meta-data entry, which is sent with every social login
            // and connect request; it becomes an empty string when the entry is absent.
            mainAppApiKey = application.getPackageManager()
                    .getApplicationInfo(this.application.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("API_KEY", "");
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrows the checked exception unchecked, so the constructor does not have to
            // declare it.
            throw sneakyThrow(e);
        }
        liveIsFbLoggedIn = new MutableLiveData(false);
        liveFbStatus = new MutableLiveData<Object>(FbLoginController.LoginState.DEFAULT);

        // Created before the SDK check, so getFbCallBackManager returns a manager even when the
        // constructor returns early below.
        callbackManager = CallbackManager.Factory.create();

        if (!FacebookSdk.isInitialized()) {
            Log.i(TAG, "facebookSdk is not initialized. returning...");
            return;
        }

        // Called only to post the starting token state to liveIsFbLoggedIn; the return value is
        // not used.
        isFacebookLoggedIn(); //updating fb login status
        Log.e(TAG, "this.mainAppApiKey loaded");

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type variable is erased at run time, so the original exception is thrown
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    public CallbackManager getFbCallBackManager() {
        return callbackManager;
    }

    public boolean isFacebookLoggedIn() {

        if (!FacebookSdk.isInitialized()) {
            Log.i(TAG, "facebookSdk is not initialized. returning...");
            return false;
        }

        AccessToken accessToken = AccessToken.Companion.getCurrentAccessToken();
        // A token counts as logged in only when it is present and not expired.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        // postValue lets this run off the main thread; observers receive the value on a later
        // main-thread pass.
        liveIsFbLoggedIn.postValue(isLoggedIn);
        return isLoggedIn;
    }

    public void fbLogin(Fragment someFragment) {
        if (!FacebookSdk.isInitialized()) {
            Log.i(TAG, "facebookSdk is not initialized. returning...");
            return;
        }

        Log.e(TAG, "attempt log in from fragment");
        List<String> PUBLIC_PROFILE = Arrays.asList("public_profile");
        // Requests only the public_profile read permission; the outcome arrives through the
        // callback that loginSocial or loginConnect registered.
        LoginManager.Companion.getInstance().logInWithReadPermissions(someFragment, PUBLIC_PROFILE);
    }

    public void fbLogOut() {
        if (!FacebookSdk.isInitialized()) {
            Log.i(TAG, "facebookSdk is not initialized. returning...");
            return;
        }

        LoginManager.Companion.getInstance().logOut();
        // Posts false directly instead of re-reading the token.
        liveIsFbLoggedIn.postValue(false);
    }

    public LiveData<Object> getLiveFbStatus() {
        return this.liveFbStatus;
    }

    public LiveData<Boolean> getLiveIsFbLoggedIn() {
        return this.liveIsFbLoggedIn;
    }

    public void loginSocial() {
        if (!FacebookSdk.isInitialized()) {
            Log.i(TAG, "facebookSdk is not initialized. returning...");
            return;
        }
        LoginManager.Companion.getInstance().registerCallback(callbackManager, socialLoginCallback);
    }

    public void loginConnect() {
        if (!FacebookSdk.isInitialized()) {
            Log.i(TAG, "facebookSdk is not initialized. returning...");
            return;
        }
        LoginManager.Companion.getInstance().registerCallback(callbackManager, connectCallback);
    }

    public void resetLiveFbStatus() {
        // LiveData hands its latest value to each new observer, so resetting to DEFAULT keeps a
        // stale success or error from being replayed.
        liveFbStatus.postValue(FbLoginController.LoginState.DEFAULT);
    }

    /**
     * Sign-in flow: FB_SUCCESS is posted first, then the final result from
     * SocialLoginResponseCallback once the server replies.
     */
    public FacebookCallback<LoginResult> socialLoginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            Log.e(TAG, "onSuccess " + loginResult);
            // Analytics failures are caught and printed so they do not stop the login flow.
            try {
                authManager.getSingleEventLogger().invoke("v2_onboard_start_page_tap_facebook_tap", "action", "continue_tapped");
            } catch (Exception e) {
                e.printStackTrace();
            }
            isFacebookLoggedIn();
            liveFbStatus.postValue(FbLoginController.LoginState.FB_SUCCESS);

            String socialToken = loginResult.getAccessToken().getToken();
            Log.e("SOCIAL_LOGIN_CALL", "FbLoginRepo");
            retrofit2.Call<JsonObject> call = ApiClient.getAPIService(authManager.getMainAppVersionCode())
                    .requestSocialLogin(socialToken, "facebook", mainAppApiKey, false);
            call.enqueue(new SocialLoginResponseCallback(FbLoginRepository.this));
        }

        @Override
        public void onCancel() {
            try {
                authManager.getSingleEventLogger().invoke("v2_onboard_start_page_tap_facebook_tap", "action", "canceled_tapped");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, "onCanceled");
            liveFbStatus.postValue(FbLoginController.LoginState.FB_CANCEL);
        }

        @Override
        public void onError(FacebookException error) {
            try {
                authManager.getSingleEventLogger().invoke("v2_onboard_start_page_tap_facebook_tap", "action", "canceled_tapped");
            } catch (Exception e) {
                e.printStackTrace();
            }
            liveFbStatus.postValue(FbLoginController.LoginState.FB_ERROR);
            Log.e(TAG, "onError");
            error.printStackTrace();
        }
    };

    /**
     * Link flow: the server call carries the signed-in account's SSO token as a JWT authorization
     * value together with the Facebook token.
     */
    public FacebookCallback<LoginResult> connectCallback = new FacebookCallback<LoginResult>() {

        @Override
        public void onSuccess(LoginResult loginResult) {
            isFacebookLoggedIn();
            liveFbStatus.postValue(FbLoginController.LoginState.FB_SUCCESS);
            // Stays null, and is sent as null, when the result carries no access token.
            String token = null;
            AccessToken accessToken = loginResult.getAccessToken();
            if (accessToken != null) {
                token = accessToken.getToken();
            }

            // The SSO token is taken from AuthManager's singleton for the application, not from
            // the authManager field.
            String authToken = "JWT " + AuthManager.getInstance(application).getmSsoToken();

            retrofit2.Call<JsonObject> call = ApiClient.getAPIService(authManager.getMainAppVersionCode())
                    .requestConnectSocial(authToken, token, "facebook", mainAppApiKey);

            call.enqueue(new ConnectResponseCallback(FbLoginRepository.this));

        }

        @Override
        public void onCancel() {
            liveFbStatus.postValue(FbLoginController.LoginState.FB_CANCEL);
        }

        @Override
        public void onError(FacebookException error) {
            liveFbStatus.postValue(FbLoginController.LoginState.FB_ERROR);
        }
    };

    public static final class Companion {
    }
}
