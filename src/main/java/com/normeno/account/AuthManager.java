/*
 * Keeps one app-wide account session: a JWT for the host app and a separate SSO token, both stored
 * through RsaKeyStore in one SharedPreferences file, with their decoded forms cached in memory.
 * Host code must call initializeAccountKitInApplication first, because it sets the preferences,
 * the key store and the listener that getInstance(Context) requires. Retrofit calls made through
 * ApiClient refresh the tokens and the profile, and refreshInfo compares stored timestamps to
 * decide which of those calls to run. LoginBuilder and EditProfileBuilder build and start the
 * login and profile screens. They also register local broadcast receivers that write the returned
 * user and token back into this shared instance.
 */
package com.normeno.account;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.normeno.account.Interfaces.ApplicationListener;
import com.normeno.account.Interfaces.ExistingUserSignInCallback;
import com.normeno.account.Interfaces.GetUserCallback;
import com.normeno.account.Interfaces.OtpVerifyCallBack;
import com.normeno.account.Interfaces.RefreshTokenCallbacks;
import com.normeno.account.Interfaces.UpdateOnRetrofitCallBack;
import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.model.DataModel;
import com.normeno.account.model.RefreshTokenResponse;
import com.normeno.account.model.RequestOtpResponse;
import com.normeno.account.model.SsoUser;
import com.normeno.account.model.UserMeFromApi;

import app.resources.StringRes;
import app.security.RsaKeyStore;
import app.security.SignatureHelper;
import account.helpers.AccountUtils;
import account.network.ApiClient;
import account.network.AuthApi;

import androidx.appcompat.app.AppCompatActivity;
import java.util.concurrent.ConcurrentHashMap;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import retrofit2.Callback;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Response;

/**
 * One shared instance serves every caller; its mutable fields are plain instance fields that the
 * public methods and the Retrofit callbacks all read and update.
 */
@Keep
public class AuthManager implements Serializable {

    /**
     * Preference key and key-store alias under which the bare JWT, without the "JWT " prefix, is
     * encrypted; getAuthenticationToken, refreshToken and refreshUserData all decrypt from it.
     */
    private static final String JWT_TOKEN = "JWT_TOKEN";
    /**
     * Epoch-millisecond time of the last saveAuthenticationToken or saveJWTSessionStartTime;
     * refreshInfo measures its age against TOKEN_REFRESH_GAP_MS, and -1 (absent) means the JWT is
     * never refreshed there.
     */
    private static final String JWT_SESSION_START_TIME = "SESSION_START_TIME";
    /**
     * Key for the host user's JSON, written by saveAppUser or by the GetUserCallback result in
     * refreshSsoUser; getUser reads it only while mUser is null.
     */
    private static final String LOGGED_IN_APP_USER = "LOGGED_IN_APP_USER";
    private static String LOG_MSG;
    /**
     * Set in initializeAccountKitInApplication; most methods use it without a null check, so they
     * need that call to have run (hasPassword and updatePassword open the file themselves when it
     * is null).
     */
    private SharedPreferences mSharedPreferences;
    /**
     * In-memory copy of the decrypted SSO token, filled lazily by getmSsoToken and set to null by
     * clearSSOToken and logout.
     */
    private String mSsoToken;
    /**
     * Cached "JWT <token>" header; null means either not yet decrypted or no token stored, so
     * getAuthenticationToken tries decryption again on every call while it stays null.
     */
    private String mAuthHeader;

    /**
     * Cached host user of whatever class was last saved or loaded; getUser hands it back without
     * looking at the requested class.
     */
    private Object mUser;

    private static AuthManager instance;

    private RsaKeyStore rsaCrypto;
    private static String TAG = AuthManager.class.getName();

    /**
     * Created once in initializeAccountKitInApplication and afterwards only merged into by
     * saveRemoteConfigData, never replaced, so a reference from getRemoteConfigData sees later
     * merges.
     */
    private ConcurrentHashMap<String, Object> remoteConfigData;

    /**
     * 86,400,000 ms: the JWT (measured from the session start) and the SSO token (measured from
     * LOG_IN_TIME) are refreshed once older than this.
     */
    private static long TOKEN_REFRESH_GAP_MS = 24 * 60 * 60 * 1000;
    /**
     * 43,200,000 ms minimum between profile reloads from the user-me endpoint.
     */
    private static long USER_REFRESH_GAP_MS = 12 * 60 * 60 * 1000;


    /**
     * The default only writes the event to the error log; hosts replace it through
     * setMultiEventLogger.
     */
    private Function2<String, TreeMap<String, Object>, Void> multiEventLogger = (eventName, params) -> {
        Log.e("mixpanel", "failed -> " + eventName + "  " + params.toString());
        return null;
    };

    /**
     * Fallback for single key/value events until setSingleEventLogger replaces it; it calls
     * toString on the value.
     */
    private Function3<String, String, Object, Void> singleEventLogger = (eventName, key, value) -> {
        Log.e("mixpanel", "failed -> " + eventName + " " + key + " " + value.toString());
        return null;
    };

    /**
     * Suppliers consulted outside SSO mode to decide whether name or picture onboarding is needed;
     * both default to false, so without host settings no onboarding is requested.
     */
    private Function0<Boolean> isOnboardingForNameNeeded = () -> false;
    private Function0<Boolean> isOnboardingForPictureNeeded = () -> false;
    private Function0<String> mainAppVersion = () -> "";
    private String mainAppVersionCode = "";

    private boolean showBits = false;

    /**
     * Supplies the Application; stays null until initializeAccountKitInApplication, and that null
     * is what getInstance(Context) and the builders check.
     */
    @Keep
    private ApplicationListener applicationListener = null;


    /**
     * When true, onboarding decisions use the stored USER_NAME, USER_GENDER and USER_IMAGE
     * preferences; when false, they use the host's suppliers and AppUserProvider values.
     */
    private boolean withRespectToSsoUser = false;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private AuthManager() {
    }

    /**
     * Logs the Facebook SDK user out when a Facebook token exists but no JWT is stored, so a
     * leftover social session doesn't outlive the app session; any exception is only logged.
     */
    private void deleteOldFacebookTokenIfNotLoggedIn() {
        try {
            boolean isLoggedIn = isLoggedIn();
            boolean hasFacebookToken = AccessToken.getCurrentAccessToken() != null;
            if (!isLoggedIn && hasFacebookToken)
                LoginManager.getInstance().logOut();
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }


    /**
     * Lazily creates the shared instance with double-checked locking, then throws
     * IllegalStateException unless initializeAccountKitInApplication has already set the listener.
     */
    public static AuthManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }

        if (instance.applicationListener == null) {
            throw new IllegalStateException("Please initialize " +
                    "applicationListener object in your application class, " +
                    "and provide it to accountkit");
        }


        return instance;
    }

    /**
     * Same lazy creation without the listener check; this is the form usable before or during
     * initializeAccountKitInApplication.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }


    /**
     * Builds the onboarding fields the edit-profile screen should ask for. The TreeMap orders
     * entries by enum declaration, so NAME always precedes IMAGE, and an empty map means nothing
     * is missing.
     */
    private Map<EditProfileRequestCode, String> getRequestCodeWithFieldMap() {
        TreeMap<EditProfileRequestCode, String> requestCodeWithFieldMap = new TreeMap<>();

        // SSO mode: a field is requested when its stored value is absent or empty; for example,
        // USER_NAME missing and USER_IMAGE "x" yields only {NAME=name}.
        if (withRespectToSsoUser) {
            String user_name = AccountUtils.getStringFromPref(mSharedPreferences, "USER_NAME", null);
            int user_gender = AccountUtils.getIntFromPref(mSharedPreferences, "USER_GENDER", -1);
            String user_image = AccountUtils.getStringFromPref(mSharedPreferences, "USER_IMAGE", null);

            if (user_name == null || user_name.equals("")) {
                requestCodeWithFieldMap.put(EditProfileRequestCode.NAME, "name");
            }
            if (user_image == null || user_image.equals("")) {
                requestCodeWithFieldMap.put(EditProfileRequestCode.IMAGE, "image");
            }
        } else {
            if (isOnboardingForNameNeeded.invoke()) {
                requestCodeWithFieldMap.put(EditProfileRequestCode.NAME, "name");
            }
            if (isOnboardingForPictureNeeded.invoke()) {
                requestCodeWithFieldMap.put(EditProfileRequestCode.IMAGE, "image");
            }
        }
        return requestCodeWithFieldMap;
    }

    /**
     * Refreshes the SSO token without reporting back. Only a successful response with a non-null
     * token stores the new value, which also resets LOG_IN_TIME; every other outcome leaves the
     * stored token unchanged.
     */
    private void refreshSSOToken() {

        String ssoToken = getmSsoToken();
        // getmSsoToken has already assigned mSsoToken, so testing the field here is the same as
        // testing the returned value.
        if (mSsoToken == null) {
            return;
        }

        AuthApi apiService = ApiClient.getAPIService(mainAppVersionCode);
        Call<RefreshTokenResponse> call = apiService.refreshSsoToken(ssoToken);
        call.enqueue(new Callback<RefreshTokenResponse>() {
            @Override
            public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        String newSsoToken = response.body().getToken();
                        if (newSsoToken == null) {
                            return;
                        }
                        savemSsoToken(newSsoToken);
                    }
                } else {
                    if (response.code() >= 400) {
                        response.code();
                    }
                }
            }

            @Override
            public void onFailure(Call<RefreshTokenResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Callback form. No stored token gives onTokenRefreshNotNeeded. An HTTP error or an empty body
     * ends the whole session with logout before onTokenRefreshFailed, while a network failure only
     * reports onTokenRefreshFailed and keeps the session.
     */
    private void refreshSSOToken(RefreshTokenCallbacks callbacks) {
        if (getmSsoToken() == null) {
            callbacks.onTokenRefreshNotNeeded();
            return;
        }

        AuthApi apiService = ApiClient.getAPIService(mainAppVersionCode);
        Call<RefreshTokenResponse> call = apiService.refreshSsoToken(getmSsoToken());
        call.enqueue(new Callback<RefreshTokenResponse>() {
            @Override
            public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        String newSsoToken = response.body().getToken();
                        savemSsoToken(newSsoToken);
                        callbacks.onTokenRefreshSuccess();
                    } else {
                        logout();
                        callbacks.onTokenRefreshFailed();
                    }
                } else {
                    logout();
                    callbacks.onTokenRefreshFailed();
                }
            }

            @Override
            public void onFailure(Call<RefreshTokenResponse> call, Throwable t) {
                callbacks.onTokenRefreshFailed();
            }
        });
    }

    /**
     * Exchanges the stored JWT at the host-supplied URL and reports exactly one callback. Success
     * comes after saving the new token; 4xx gives onTokenExpired; other HTTP errors or an empty
     * body give onTokenRefreshError; a failed request gives onTokenRefreshFailed. It never logs
     * out.
     */
    private void refreshToken(String tokenRefreshUrl, RefreshTokenCallbacks callbacks) {

        String token = rsaCrypto.rsaDecrypt(JWT_TOKEN, mSharedPreferences);

        if (token == null) {
            callbacks.onTokenRefreshNotNeeded();
            return;
        }

        // The server receives the bare token, so a stored value carrying the header prefix is
        // trimmed; for example, "JWT abc" becomes "abc".
        if (token.startsWith("JWT ")) {
            token = token.substring(4);
        }

        AuthApi apiService = ApiClient.getAPIService(mainAppVersionCode);
        Call<RefreshTokenResponse> call = apiService.refreshToken(tokenRefreshUrl, token);
        call.enqueue(new Callback<RefreshTokenResponse>() {
            @Override
            public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        String newToken = response.body().getToken();
                        // saveAuthenticationToken also restarts JWT_SESSION_START_TIME, which
                        // moves the next refresh triggered by refreshInfo 24 hours out.
                        saveAuthenticationToken(newToken);
                        callbacks.onTokenRefreshSuccess();
                    } else {
                        callbacks.onTokenRefreshError();
                    }

                } else {
                    if (response.code() >= 400 && response.code() < 500) {
                        callbacks.onTokenExpired();
                    } else {
                        callbacks.onTokenRefreshError();
                    }
                }
            }

            @Override
            public void onFailure(Call<RefreshTokenResponse> call, Throwable t) {
                callbacks.onTokenRefreshFailed();
            }
        });

    }

    /**
     * Rebuilds the cached header from storage and drops the cached user, so the next getUser
     * reloads it from preferences.
     */
    private void refreshUserData(Context context) {
        mAuthHeader = null;

        // isLoggedIn already refills mAuthHeader through getAuthenticationToken; the explicit
        // decrypt below writes the same value again.
        if (isLoggedIn()) {
            String jwtToken = rsaCrypto.rsaDecrypt(JWT_TOKEN, mSharedPreferences);
            if (jwtToken != null) {
                mAuthHeader = "JWT " + jwtToken;
            } else {
                mAuthHeader = null;
            }
        }

        mUser = null;
    }

    /**
     * Stores the code that getAccountkitLanguage returns; logout erases it along with the rest of
     * the file.
     */
    private void setAccountkitLanguage(String languageCode) {

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("language", languageCode);
        editor.apply();
    }

    /**
     * Onboarding is needed whenever USER_NAME is absent or empty, whatever the image or gender.
     * isLoggedIn(true) and the LoginBuilder start methods rely on this check.
     */
    private boolean shouldShowOnBoardScreen() {
        String user_name = mSharedPreferences.getString("USER_NAME", null);

        if (user_name == null || user_name.length() <= 0) {
            return true;
        }

        return false;
    }

    /**
     * Forgets only the SSO token; the JWT, LOG_IN_TIME and profile fields stay, so isLoggedIn is
     * unaffected.
     */
    @Keep
    public void clearSSOToken() {
        mSsoToken = null;

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("SSO_TOKEN");
        editor.apply();

    }


    /**
     * Trades the host app's JWT and user key for an SSO session. On a successful body it stores
     * the SSO token, reports signInSuccess, then copies the SSO user profile and the has-password
     * flag into preferences. HTTP errors, an empty body and network failures all lead to
     * signInFailed.
     */
    @Keep
    public void establishUserSessionForPrevLoggedInAppUser(String userKeyInMainApp, ExistingUserSignInCallback existingUserSignInCallback) {

        AuthApi apiService = ApiClient.getAPIService(mainAppVersionCode);
        // getAuthenticationToken supplies the full "JWT ..." header, or null when no JWT is
        // stored, and that value is passed to the API unchanged.
        Call<DataModel> call = apiService.establishUserSessionForPrevLoggedInAppUser(getAuthenticationToken(), userKeyInMainApp);
        call.enqueue(new Callback<DataModel>() {
            @Override
            public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String sso_token = response.body().getSso_token();
                        boolean has_pwd = response.body().isHas_pwd();
                        savemSsoToken(response.body().getSso_token());

                        // signInSuccess fires before the profile fields and HAS_PWD are written
                        // below, so code inside the callback that reads them sees the values from
                        // before this sign-in.
                        existingUserSignInCallback.signInSuccess();
                        Application application = applicationListener.provideApplicationToAccountKit();

                        String app_name;
                        // APP_NAME comes from manifest meta-data; if the package lookup fails, the
                        // library's own app-name string resource is used instead.
                        try {
                            PackageManager manager = application.getPackageManager();
                            ApplicationInfo info = manager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                            String value = info.metaData.getString("APP_NAME");
                            app_name = value;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            app_name = application.getResources().getString(StringRes.normeno_account_app_name);
                        }


                        SsoUser responseUser = response.body().getSsoUser();

                        AccountUtils.setUserInSharedPref(application, sso_token, responseUser.getPhone(),
                                responseUser.getName(), app_name, responseUser.getId(), responseUser.getImage(),
                                responseUser.getEmail(), responseUser.getGender(), has_pwd);

                        // This is the same preferences file name that
                        // initializeAccountKitInApplication opens, so this HAS_PWD is the value
                        // hasPassword reads.
                        SharedPreferences sharedPreferences = application.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("HAS_PWD", has_pwd);
                        editor.apply();

                    } else {
                        existingUserSignInCallback.signInFailed();
                    }

                } else {
                    existingUserSignInCallback.signInFailed();
                }
            }

            @Override
            public void onFailure(Call<DataModel> call, Throwable t) {
                existingUserSignInCallback.signInFailed();
            }
        });
    }

    @Keep
    public String getAccountkitLanguage() {
        // Falls back to "en" when no language was set, including after logout erased it.
        return mSharedPreferences.getString("language", "en");
    }

    /**
     * Returns the header form "JWT <token>", decrypting once and caching the result. It returns
     * null while no token is stored, and because null isn't cached, each later call decrypts
     * again.
     */
    @Keep
    public String getAuthenticationToken() {

        if (mAuthHeader == null) {
            String jwtToken = rsaCrypto.rsaDecrypt(JWT_TOKEN, mSharedPreferences);
            if (jwtToken != null) {
                mAuthHeader = "JWT " + jwtToken;
            } else {
                return null;
            }
        }

        return mAuthHeader;
    }

    @Keep
    public String getConnectedSocial() {
        return mSharedPreferences.getString("CONNECTED_SOCIAL", null);
    }


    @Keep
    public Function0<Boolean> getIsOnboardingForNameNeeded() {
        return isOnboardingForNameNeeded;
    }

    @Keep
    public Function0<Boolean> getIsOnboardingForPictureNeeded() {
        return isOnboardingForPictureNeeded;
    }

    @Keep
    public Function0<String> getMainAppVersion() {
        return mainAppVersion;
    }

    @Keep
    public String getMainAppVersionCode() {
        return mainAppVersionCode;
    }

    @Keep
    public Function2<String, TreeMap<String, Object>, Void> getMultiEventLogger() {
        return multiEventLogger;
    }

    private void needToUnderstandIt() {
    }


    public void startPwdResetActivity(Context context, String fullName, String phone, String profilePicUrl) {

    }
    /**
     * Only builds the intent, carrying the profile values as extras under the keys shown; the
     * caller decides how to start PwdResetActivity.
     */
    public Intent getPwdResetActivity(Context context, String fullName, String phone, String profilePicUrl, String mainAppBaseUrl) {
        Intent intent = new Intent(context, PwdResetActivity.class);
        intent.putExtra("full_name", fullName);
        intent.putExtra("phone_number", phone);
        intent.putExtra("propic_url", profilePicUrl);
        intent.putExtra("main_apps_base_url", mainAppBaseUrl);
        return intent;
    }

    @Keep
    public ConcurrentHashMap<String, Object> getRemoteConfigData() {
        // Returns the live shared map, not a copy, so callers see later merges and can change its
        // contents.
        return remoteConfigData;
    }

    /**
     * Reverses saveSSOAppList by splitting the stored comma-joined string: "a,b" gives [a, b], and
     * nothing stored (including after a null or empty list was saved) gives null. The list is
     * fixed-size because it is backed by the split array.
     */
    @Keep
    public List<String> getSSOAppList() {
        String joined = mSharedPreferences.getString("sso_app_list", null);
        if (joined == null) {
            return null;
        } else {
            String[] ssoAppArray = joined.split(",");
            return Arrays.asList(ssoAppArray);
        }
    }

    @Keep
    public Function3<String, String, Object, Void> getSingleEventLogger() {
        return singleEventLogger;
    }

    /**
     * Returns null when no JWT is stored, even if user JSON remains. Otherwise it returns the
     * cached object, or else deserialises LOGGED_IN_APP_USER with userClass and caches it. Only
     * the deserialising path uses userClass.
     */
    @Keep
    public <T> T getUser(Class<T> userClass) {
        if (!isLoggedIn()) return null;

        if (mUser != null) {
            return (T) mUser;
        }

        String userJson = mSharedPreferences.getString(LOGGED_IN_APP_USER, null);
        if (userJson != null) {
            Gson gson = new Gson();
            T user = gson.fromJson(userJson, userClass);
            mUser = user;
            return user;
        }

        return null;
    }

    /**
     * Decrypts the SSO token on first use and keeps it in mSsoToken; a null result is stored too,
     * so later calls decrypt again until a token exists.
     */
    @Keep
    public String getmSsoToken() {
        if (mSsoToken != null)
            return mSsoToken;


        String ssoToken = rsaCrypto.rsaDecrypt("SSO_TOKEN", mSharedPreferences);
        mSsoToken = ssoToken;
        if (ssoToken == null)
            return null;

        return ssoToken;
    }

    @Keep
    public boolean hasPassword() {
        // Opens the preferences file itself when initialization hasn't set it, which still needs
        // applicationListener; the result is false when HAS_PWD was never written.
        if (mSharedPreferences == null) {
            Application application = applicationListener.provideApplicationToAccountKit();
            mSharedPreferences = application.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getBoolean("HAS_PWD", false);
    }

    @Keep
    public boolean hasWarningScreenShownButDidNotConnectSocial() {
        return mSharedPreferences.getBoolean("SOCIAL_CONNECT_WARNING_SHOWN_BUT_DID_NOT_CONNECT", false);
    }

    /**
     * Runs once from the Application before other calls. It records the listener and opens the
     * shared preferences file and the RSA key store used for token storage. It creates the
     * remote-config map only if it is absent, so repeated calls keep earlier config.
     */
    @Keep
    public void initializeAccountKitInApplication(ApplicationListener applicationListener) {
        synchronized (this) {
            this.applicationListener = applicationListener;
            Context context = applicationListener.provideApplicationToAccountKit();
            mSharedPreferences = context.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);
            rsaCrypto = new RsaKeyStore(context);

            if (remoteConfigData == null) {
                remoteConfigData = new ConcurrentHashMap<>();
            }

            // Runs last because isLoggedIn needs mSharedPreferences and rsaCrypto, which are set
            // above.
            deleteOldFacebookTokenIfNotLoggedIn();
        }
    }

    @Keep
    public boolean isLoggedIn() {
        // Logged in means a JWT can be decrypted from storage; the SSO token plays no part.
        String auth = getAuthenticationToken();
        return auth != null;
    }

    /**
     * With checkOnboarding, a stored JWT is not enough: USER_NAME must also be present, so a user
     * who never finished name onboarding counts as logged out. Without it, this behaves like
     * isLoggedIn().
     */
    @Keep
    public boolean isLoggedIn(boolean checkOnboarding) {
        boolean returnBoolean = true;
        if (checkOnboarding) {
            String auth = getAuthenticationToken();
            if (auth == null) {
                returnBoolean = false;
            } else if (shouldShowOnBoardScreen()) {
                returnBoolean = false;
            }
        } else {
            String auth = getAuthenticationToken();
            if (auth == null) {
                returnBoolean = false;
            }

        }
        return returnBoolean;
    }

    @Keep
    public boolean isShowBits() {
        return showBits;
    }

    /**
     * A 401 from an account API means the stored session is no longer accepted, so the session is
     * ended here. Returns whether there was a session to end.
     */
    public boolean onApiResponseUnauthorized() {
        if (!isLoggedIn()) {
            return false;
        }
        logout();
        return true;
    }

    /**
     * Ends both sessions. It clears the cached header and SSO token, then wipes the whole
     * preferences file, so the language, SSO app list, skip-button and warning flags and every
     * timestamp go too, and it logs the Facebook SDK out. mUser isn't cleared, but getUser returns
     * null while no JWT is stored.
     */
    @Keep
    public void logout() {
        mAuthHeader = null;
        mSsoToken = null;

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();
        LoginManager.getInstance().logOut();
    }

    /**
     * Requests an OTP for the phone number. The request carries the current time, the manifest
     * API_KEY and a token that SignatureHelper builds from the first app-signing hash, the phone
     * and that time. A missing package throws before any request; afterwards the same token and
     * canInputOtp go to onSuccess, HTTP errors to onError and transport failures to onFailure.
     */
    @Keep
    public void otpRequestForVerification(Context context, String phoneNumber, OtpVerifyCallBack callBack) throws PackageManager.NameNotFoundException {
        long time = System.currentTimeMillis();

        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        String APIKEY = applicationInfo.metaData.getString("API_KEY");

        SignatureHelper signatureHelper = new SignatureHelper(context);

        String appHashCode = (String) signatureHelper.getAndroidSignHashes().get(0);

        // The time is sent as a decimal string, and the token is computed from that same string,
        // so the request and the token agree on one value.
        String submitTimeMillis = time + "";
        String toBeSentToken = SignatureHelper.getToken(appHashCode, phoneNumber, submitTimeMillis);

        AuthApi apiService = ApiClient.getAPIService(mainAppVersionCode);
        Call<RequestOtpResponse> call = apiService.postRequestForOTP(phoneNumber, submitTimeMillis, toBeSentToken, APIKEY, false);
        call.enqueue(new Callback<RequestOtpResponse>() {
            @Override
            public void onResponse(Call<RequestOtpResponse> call, Response<RequestOtpResponse> response) {
                if (response.isSuccessful()) {
                    Log.i(TAG, "response = " + response.body());
                    boolean canInputOtp = response.body().getCanInputOtp();

                    callBack.onSuccess(toBeSentToken, canInputOtp);
                } else {
                    Log.i(TAG, "onError " + response.body() + " " + response.errorBody());
                    callBack.onError();
                }
            }

            @Override
            public void onFailure(Call<RequestOtpResponse> call, Throwable t) {
                Log.i(TAG, "onFailure");

                callBack.onFailure();
            }
        });
    }


    /**
     * Periodic maintenance: with no JWT it only reports onTokenRefreshNotNeeded. Otherwise three
     * independent age checks run in turn: the JWT against JWT_SESSION_START_TIME, the SSO token
     * against LOG_IN_TIME, and the profile against sso_user_refresh_time. Only the first check
     * reports through refreshTokenCallbacks, which gets exactly one outcome.
     */
    public void refreshInfo(String refresh_token_url, RefreshTokenCallbacks refreshTokenCallbacks, GetUserCallback getUserCallback, boolean getUserCallbackBasedOnNetworkCall) {



        if (!isLoggedIn()) {
            refreshTokenCallbacks.onTokenRefreshNotNeeded();
            return;
        }

        // -1 means no start time was saved. A session started 25 hours ago gives a gap of
        // 90,000,000 ms, which exceeds 86,400,000, so the JWT is refreshed; 23 hours gives
        // onTokenRefreshNotNeeded.
        long sessionStartTime = mSharedPreferences.getLong(JWT_SESSION_START_TIME, -1);
        if (sessionStartTime != -1) {

            long timeGap = System.currentTimeMillis() - sessionStartTime;
            if (timeGap > TOKEN_REFRESH_GAP_MS) {
                refreshToken(refresh_token_url, refreshTokenCallbacks);
            } else {
                refreshTokenCallbacks.onTokenRefreshNotNeeded();
            }
        } else {
            refreshTokenCallbacks.onTokenRefreshNotNeeded();
        }


        // LOG_IN_TIME is written by savemSsoToken; the SSO refresh here reports nothing back and
        // is skipped when that time was never saved.
        long loggingTime = mSharedPreferences.getLong("LOG_IN_TIME", -1);
        if (loggingTime != -1) {
            long timeGap = System.currentTimeMillis() - loggingTime;
            if (timeGap > TOKEN_REFRESH_GAP_MS) {
                refreshSSOToken();
            }
        }


        // A profile never fetched (-1) is fetched now; otherwise it is fetched once 12 hours have
        // passed. The boundary itself counts here because of >=, unlike the strict > used above.
        long lastTimeUserRefreshed = mSharedPreferences.getLong("sso_user_refresh_time", -1);
        if (lastTimeUserRefreshed == -1) {
            refreshSsoUser(getUserCallback, getUserCallbackBasedOnNetworkCall);
        } else {
            long timeGap = (System.currentTimeMillis() - lastTimeUserRefreshed);
            if (timeGap >= USER_REFRESH_GAP_MS) {
                refreshSsoUser(getUserCallback, getUserCallbackBasedOnNetworkCall);
            } else {
                Log.d("getUser", "user refresh is not needed as time stamp has not been exceeded");
            }
        }
    }

    /**
     * Fetches the host's user-me endpoint with the JWT header and lets userMapper turn the JSON
     * into the host user, which saveAppUser persists and caches. Without a JWT it returns without
     * any callback; the callback object itself may be null.
     */
    public <MainAppUser>void refreshMainAppUser(String referralCode, final Class<MainAppUser> tClass, Function1<JsonObject, MainAppUser> userMapper, UpdateOnRetrofitCallBack updateOnRetrofitCallBack) {
        if (!isLoggedIn()) return;

        String userMeEndPointUrl = AccountUtils.getUserMeEndPointUrl(referralCode);
        String authenticationToken = getAuthenticationToken();
        AuthApi authApi = ApiClient.getAPIService(mainAppVersionCode);
        Call<JsonObject> call = authApi.getUserMe(userMeEndPointUrl, authenticationToken);


        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.e(TAG, "onSuccess");
                    JsonObject apiResponse = response.body();
                    MainAppUser user = userMapper.invoke(apiResponse);
                    saveAppUser(tClass, user);
                    if (updateOnRetrofitCallBack != null) {
                        updateOnRetrofitCallBack.onSuccess();
                    }

                } else {
                    Log.e(TAG, "onError");
                    if (updateOnRetrofitCallBack != null) {
                        updateOnRetrofitCallBack.onError(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, "onFailure");
                if (updateOnRetrofitCallBack != null) {
                    updateOnRetrofitCallBack.onFailure();
                }
            }
        });
    }

    /**
     * Refreshes the SSO token regardless of LOG_IN_TIME, but only while a JWT is stored; the
     * result is not reported.
     */
    @Keep
    public void refreshSSOTokenForcefully() {
        if (!isLoggedIn()) return;
        refreshSSOToken();
    }

    /**
     * Reloads the SSO profile by sending the SSO token as a JWT header to the user-me URL, without
     * a referral code. With no SSO token it returns silently and calls neither callback method.
     */
    public void refreshSsoUser(GetUserCallback getUserCallback, boolean getUserCallbackBasedOnNetworkCall) {

        String ssotoken = getmSsoToken();
        if (mSsoToken == null) {
            return;
        }

        String ssotoken_auth = "JWT " + ssotoken;
        String userMeEndPointUrl = AccountUtils.getUserMeEndPointUrl(null);

        AuthApi apiService = ApiClient.getAPIService(mainAppVersionCode);
        Call<JsonObject> call = apiService.getUserMe(userMeEndPointUrl, ssotoken_auth);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        JsonObject resBody = response.body();

                        Gson gson = new Gson();
                        UserMeFromApi userMeFromApi = gson.fromJson(resBody, UserMeFromApi.class);
                        // USER_ID and HAS_PWD are always overwritten, while each optional field
                        // keeps its previous stored value when the response leaves it null.
                        int id = userMeFromApi.getId();
                        saveIntInPref("USER_ID", id);

                        String name = userMeFromApi.getName();
                        if (name != null) {
                            saveStringInPref("USER_NAME", name);
                        }

                        String email = userMeFromApi.getEmail();
                        if (email != null) {
                            saveStringInPref("USER_EMAIL", email);
                        }

                        String image = userMeFromApi.getImage();
                        if (image != null) {
                            saveStringInPref("USER_IMAGE", image);
                        }

                        String phone = userMeFromApi.getPhone();
                        if (phone != null) {
                            saveStringInPref("PHONE_NUMBER", phone);
                        }

                        Integer gender = userMeFromApi.getGender();
                        if (gender != null) {
                            saveIntInPref("USER_GENDER", gender);
                        }


                        boolean hasPwd = userMeFromApi.isHasPwd();
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putBoolean("HAS_PWD", hasPwd);
                        editor.apply();

                        // The refresh time is written only here, after a successful non-empty
                        // response, so failures leave the 12-hour clock unchanged and refreshInfo
                        // tries again on its next run.
                        SharedPreferences.Editor editor1 = mSharedPreferences.edit();
                        editor1.putLong("sso_user_refresh_time", System.currentTimeMillis());
                        editor1.apply();

                        Application application = applicationListener.provideApplicationToAccountKit();

                        String app_name;
                        try {
                            PackageManager manager = application.getPackageManager();
                            ApplicationInfo info = manager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                            String value = info.metaData.getString("APP_NAME");
                            app_name = value;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            app_name = application.getResources().getString(StringRes.normeno_account_app_name);
                        }

                        // The earlier editor is reused; this second apply commits APP_NAME.
                        editor.putString("APP_NAME", app_name);
                        editor.apply();

                        Log.d("getUserMeInSSO", "response successful");

                        // getUserSuccess is called only when the caller asked for delivery from
                        // the network call. Its returned JSON replaces LOGGED_IN_APP_USER, but
                        // mUser isn't reset, so getUser keeps returning the previously cached
                        // object until saveAppUser or refreshUserData replaces it.
                        if (getUserCallbackBasedOnNetworkCall) {
                            if (getUserCallback != null) {

                                String returnData = getUserCallback.getUserSuccess(resBody);

                                if (returnData != null) {
                                    saveStringInPref(LOGGED_IN_APP_USER, returnData);
                                }
                            }
                        }


                    } else {
                        Log.e("getUserMeInSSO", "response successful but response is null");

                        // Failures reach getUserFailed whatever the value of
                        // getUserCallbackBasedOnNetworkCall.
                        if (getUserCallback != null) {
                            getUserCallback.getUserFailed();
                        }
                    }
                } else {
                    Log.e("getUserMeInSSO", "response not successful");

                    if (getUserCallback != null) {
                        getUserCallback.getUserFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("getUserMeInSSO", "response not successful for network error");
                if (getUserCallback != null) {
                    getUserCallback.getUserFailed();
                }
            }
        });
    }

    /**
     * Forces a JWT exchange without checking the session age; without a stored JWT it returns
     * without calling any callback.
     */
    @Keep
    public void refreshTokenForcefully(String tokenRefreshUrl, RefreshTokenCallbacks callbacks) {
        if (!isLoggedIn()) return;
        refreshToken(tokenRefreshUrl, callbacks);
    }

    /**
     * Serialises the user with Gson under LOGGED_IN_APP_USER and makes it the cached mUser, so
     * getUser returns this same object at once.
     */
    @Keep
    public <T> void saveAppUser(Class<T> userClass, T user) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        String userJson = new Gson().toJson(user, userClass);
        editor.putString(LOGGED_IN_APP_USER, userJson);
        editor.apply();

        mUser = user;
    }

    /**
     * Takes the bare token and adds the header prefix here, so passing "JWT x" would yield "JWT
     * JWT x". The encrypted token and the new session start time are written separately, and that
     * time restarts the 24-hour refresh clock.
     */
    @Keep
    public void saveAuthenticationToken(String token) {
        mAuthHeader = "JWT " + token;

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        rsaCrypto.rsaEncrypt(JWT_TOKEN, mSharedPreferences, token);
        editor.putLong(JWT_SESSION_START_TIME, System.currentTimeMillis());
        editor.apply();
    }

    public void saveIntInPref(String key, int intVal) {
        AccountUtils.putIntInPref(mSharedPreferences, key, intVal);
    }

    /**
     * Lets the host set the session start explicitly, which moves the point at which refreshInfo
     * next refreshes the JWT.
     */
    @Keep
    public void saveJWTSessionStartTime(long currentTimeMillis) {

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(JWT_SESSION_START_TIME, currentTimeMillis);
        editor.apply();
    }

    /**
     * Merges into the existing map: keys in the new map overwrite, other keys remain, and a null
     * argument is ignored. The map must already exist, which initializeAccountKitInApplication
     * ensures.
     */
    @Keep
    public void saveRemoteConfigData(ConcurrentHashMap<String, Object> newRemoteConfigData) {

        if (newRemoteConfigData == null) {
            return;
        }
        remoteConfigData.putAll(newRemoteConfigData);
    }

    /**
     * Stores the list as one comma-joined string. The value is rewritten after each element and
     * the last write holds the full join: [a, b] writes "a," then "a,b". Null or empty lists store
     * null, which removes the key, and elements containing a comma come back split by
     * getSSOAppList.
     */
    @Keep
    public void saveSSOAppList(List<String> ssoAppList) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (ssoAppList == null) {
            editor.putString("sso_app_list", null);
            editor.apply();
        } else {
            int size = ssoAppList.size();
            if (size == 0) {
                editor.putString("sso_app_list", null);
                editor.apply();
            } else {
                StringBuilder sb = new StringBuilder();
                int i;
                for (i = 0; i < size; i++) {
                    sb.append(ssoAppList.get(i));
                    if (i != size - 1) {
                        sb.append(",");
                    }
                    editor.putString("sso_app_list", String.valueOf(sb));
                    editor.apply();


                }
            }
        }
    }

    public void saveStringInPref(String key, String stringVal) {
        AccountUtils.putStringInPref(mSharedPreferences, key, stringVal);
    }


    /**
     * Caches and encrypts the new SSO token and stamps LOG_IN_TIME, restarting the 24-hour SSO
     * refresh clock.
     */
    @Keep
    public void savemSsoToken(String ssoToken) {
        mSsoToken = ssoToken;

        rsaCrypto.rsaEncrypt("SSO_TOKEN", mSharedPreferences, ssoToken);

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong("LOG_IN_TIME", System.currentTimeMillis());
        editor.apply();
    }

    @Keep
    public void setHasWarningScreenShownButDidNotConnectSocial(boolean hasWarningScreenShownButDidNotConnect) {
        this.mSharedPreferences.edit().putBoolean("SOCIAL_CONNECT_WARNING_SHOWN_BUT_DID_NOT_CONNECT", hasWarningScreenShownButDidNotConnect).apply();
    }

    @Keep
    public void setLanguageBangla() {
        setAccountkitLanguage("bn");
    }

    @Keep
    public void setLanguageEnglish() {
        setAccountkitLanguage("en");
    }

    @Keep
    public void setMainAppVersion(Function0<String> mainAppVersion) {
        this.mainAppVersion = mainAppVersion;
    }

    @Keep
    public void setMainAppVersionCode(String mainAppVersionCode) {
        this.mainAppVersionCode = mainAppVersionCode;
    }

    @Keep
    public void setMultiEventLogger(Function2<String, TreeMap<String, Object>, Void> multiEventLogger) {
        this.multiEventLogger = multiEventLogger;
    }

    @Keep
    public void setOnboardingForNameNeeded(Function0<Boolean> onboardingForNameNeeded) {
        isOnboardingForNameNeeded = onboardingForNameNeeded;
    }

    @Keep
    public void setOnboardingForPictureNeeded(Function0<Boolean> onboardingForPictureNeeded) {
        isOnboardingForPictureNeeded = onboardingForPictureNeeded;
    }

    @Keep
    public void setShowBits(Boolean showBits) {
        this.showBits = showBits;
    }

    @Keep
    public void setShowSkipButtonInMainApp(boolean shouldShowSkipButtonInMainApp) {
        this.mSharedPreferences.edit().putBoolean("SHOW_SKIP_BUTTON_IN_MAIN_APP", shouldShowSkipButtonInMainApp).apply();
    }

    @Keep
    public void setSingleEventLogger(Function3<String, String, Object, Void> singleEventLogger) {
        //event, key, value
        this.singleEventLogger = singleEventLogger;

    }

    /**
     * Selects the onboarding source used by getRequestCodeWithFieldMap and LoginResultReceiver, so
     * it needs to be set before the login or edit-profile screens start.
     */
    @Keep
    public void setWithRespectToSsoUser(boolean withRespectToSsoUser) {
        this.withRespectToSsoUser = withRespectToSsoUser;
    }

    @Keep
    public boolean shouldShowSkipButtonInMainApp() {
        return this.mSharedPreferences.getBoolean("SHOW_SKIP_BUTTON_IN_MAIN_APP", false);
    }

    /**
     * Posts only the new name to the user-me endpoint with the JWT header. On success the response
     * updates the stored profile fields, and the host user from the resolver is saved when
     * non-null. Every HTTP error reports the same fixed message.
     */
    @Keep
    public <MainAppUser> void updateName(String referralCode, String name, Class<MainAppUser> userClass,
                                         Function1<JsonObject, MainAppUser> mainAppUserResolver,
                                         UpdateOnRetrofitCallBack updateOnRetrofitCallBack) {

        String userMeEndPointUrl = AccountUtils.getUserMeEndPointUrl(referralCode);
        TreeMap<String, String> tobeSent = new TreeMap<>();
        tobeSent.put("name", name);
        String authenticationToken = getAuthenticationToken();
        AuthApi authApi = ApiClient.getAPIService(mainAppVersionCode);

        Call<JsonObject> updateUserProfile = authApi.updateUserProfile(userMeEndPointUrl, authenticationToken, tobeSent);

        Context context = applicationListener.provideApplicationToAccountKit();

        updateUserProfile.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.e(TAG, "onSuccess");
                    JsonObject apiResponse = response.body();

                    AccountUtils.updateInPrefAfterProfileUpdate(apiResponse, context);
                    MainAppUser mainAppUser = mainAppUserResolver.invoke(apiResponse);
                    if (mainAppUser != null) {
                        saveAppUser(userClass, mainAppUser);
                    }
                    if (updateOnRetrofitCallBack != null) {
                        updateOnRetrofitCallBack.onSuccess();
                    }

                } else {
                    Log.e(TAG, "onError");
                    if (updateOnRetrofitCallBack != null) {
                        updateOnRetrofitCallBack.onError("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, "onFailure");
                if (updateOnRetrofitCallBack != null) {
                    updateOnRetrofitCallBack.onFailure();
                }
            }
        });
    }

    /**
     * Sends the old and new passwords with the JWT header; success records HAS_PWD as true, which
     * hasPassword then reports.
     */
    @Keep
    public void updatePassword(String userKey, String oldPwd, String newPwd, UpdateOnRetrofitCallBack updateOnRetrofitCallBack) {
        String userMeEndPointUrl = AccountUtils.getUserMeEndPointUrl(userKey);

        String authenticationToken = getAuthenticationToken();

        Context context = applicationListener.provideApplicationToAccountKit();

        AuthApi authApi = ApiClient.getAPIService(mainAppVersionCode);
        Call<JsonObject> updateUserPassword = authApi.setPassword(userMeEndPointUrl, authenticationToken, newPwd, oldPwd);

        updateUserPassword.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    Log.e(TAG, "onSuccess");

                    if (mSharedPreferences == null) {
                        mSharedPreferences = context.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);
                    }
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    editor.putBoolean("HAS_PWD", true);
                    editor.apply();

                    if (updateOnRetrofitCallBack != null) {
                        updateOnRetrofitCallBack.onSuccess();
                    }

                } else {
                    Log.e(TAG, "onError");

                    // The error body is read as a JSON array and its first element inspected. Text
                    // containing "Invalid old password" is passed on as that phrase and any other
                    // text as "Something went wrong", while an unparsable or empty body leaves the
                    // empty string.
                    String msg = "";
                    JsonArray resBody = null;
                    try {
                        resBody = new JsonParser().parse(response.errorBody().string()).getAsJsonArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (resBody != null && resBody.size() > 0) {
                        String error_message = resBody.get(0).getAsString();
                        Log.d("ErrorMessage : ", error_message);

                        if (error_message.contains("Invalid old password")) {
                            msg = "Invalid old password";
                        } else {
                            msg = "Something went wrong";
                        }
                    }

                    if (updateOnRetrofitCallBack != null) {
                        updateOnRetrofitCallBack.onError(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, "onFailure");
                if (updateOnRetrofitCallBack != null) {
                    updateOnRetrofitCallBack.onFailure();
                }
            }
        });
    }

    /**
     * Sets both onboarding suppliers in one call, with the same effect as the two individual
     * setters.
     */
    @Keep
    public void whichOnboardingsAreRequired(Function0<Boolean> onboardingForName,
                                            Function0<Boolean> onboardingForPicture) {

        isOnboardingForNameNeeded = onboardingForName;
        isOnboardingForPictureNeeded = onboardingForPicture;

    }


    /**
     * Order matters: getLoginActivity joins these names with semicolons, in array order, for the
     * default_method extra.
     */
    @Keep
    public enum LoginMethod {
        OTP_SMS,
        PASSWORD,
    }


    /**
     * Declaration order defines the TreeMap ordering of requested fields, so NAME sorts before
     * GENDER and IMAGE.
     */
    @Keep
    public enum EditProfileRequestCode {
        NAME,
        GENDER,
        IMAGE,
        BIRTH_DATE,
        EMAIL,
        PHONE
    }


    /**
     * IS_CONNECT and SOCIAL_MEDIA are intent extra keys; FACEBOOK and GOOGLE are the values put
     * under SOCIAL_MEDIA.
     */
    @Keep
    public static final class SocialMedia {
        public static final String IS_CONNECT = "is_connect";
        public static final String SOCIAL_MEDIA = "social_media";
        public static final String FACEBOOK = "facebook";
        public static final String GOOGLE = "google";
    }


    /**
     * Collects login-screen settings and starts the screen. Each start registers a
     * LoginResultReceiver that waits for the LOGIN_SUCCESS local broadcast and stores the
     * resulting user and token.
     */
    @Keep
    public static class LoginBuilder<UserClass> {

        public String appAuthenticateUrl;
        public String appAuthenticateUrlUsingSSOToken;
        public String mainAppsBaseUrl;

        public AppUserProvider<UserClass> appUserProvider;
        public Class<UserClass> userClass;

        public Map<String, String> authenticateUrlPayload;
        /**
         * By default OTP is offered first, then password.
         */
        public LoginMethod[] loginMethods = {LoginMethod.OTP_SMS, LoginMethod.PASSWORD};

        public Context context;

        /**
         * null means no social login was chosen; isConnect travels with it as an extra.
         */
        public String socialMedia = null;
        public boolean isConnect = false;



        public LoginBuilder(Context context) {
            this.context = context;
        }

        /**
         * Opens only the onboarding part of EditProfileActivity, with broadcasts disabled in that
         * screen and a LoginResultReceiver registered to hear its result. AuthManager.instance is
         * read directly, so getInstance must have run first.
         */
        private Intent getEditProfileActivityForOnlyOnBoardScreen() {
            if (AuthManager.instance.applicationListener == null) {
                throw new IllegalStateException("AccountKit is not properly initialized. Please" +
                        " invoke `authManager.initializeAccountKitInApplication(applicationListener)` " +
                        "in MainApp's application class");
            }

            LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(context);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.normeno.account.LOGIN_SUCCESS");
            localBroadcaster.registerReceiver(new LoginResultReceiver<>(appUserProvider, userClass), intentFilter);


            Intent intent = new Intent(context, EditProfileActivity.class);


            intent.putExtra("key_name_edit_profile_activity_requested_fragment_map", (Serializable) AuthManager.getInstance(context.getApplicationContext()).getRequestCodeWithFieldMap());
            // Gender codes handed to the screen: "0" for female and "1" for male.
            intent.putExtra("key_name_for_gender_female_for_edit_profile", "0");
            intent.putExtra("key_name_for_gender_male_for_edit_profile", "1");
            intent.putExtra("should_use_broadcast_in_edit_profile_activity", false);
            intent.putExtra("main_apps_base_url", mainAppsBaseUrl);
            return intent;

        }

        /**
         * Every call registers a fresh receiver, so two calls before a result leave two receivers,
         * and both handle the next LOGIN_SUCCESS broadcast.
         */
        public Intent getLoginActivity() {

            if (AuthManager.instance.applicationListener == null) {
                throw new IllegalStateException("AccountKit is not properly initialized. Please" +
                        " invoke `authManager.initializeAccountKitInApplication(applicationListener)` " +
                        "in MainApp's application class");
            }

            LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(context);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.normeno.account.LOGIN_SUCCESS");
            localBroadcaster.registerReceiver(new LoginResultReceiver<>(appUserProvider, userClass), intentFilter);

            Intent intent = new Intent(context, NormenoAccount2Activity.class);
            intent.putExtra("authenticate_url", appAuthenticateUrl);
            intent.putExtra("authenticate_url_using_sso_token", appAuthenticateUrlUsingSSOToken);
            intent.putExtra("authenticate_url_payload", (Serializable) authenticateUrlPayload);
            intent.putExtra("main_apps_base_url", mainAppsBaseUrl);

            intent.putExtra(SocialMedia.SOCIAL_MEDIA, socialMedia);
            Log.e(TAG, "isConnect: " + isConnect);

            intent.putExtra(SocialMedia.IS_CONNECT, isConnect);

            // Builds the default_method extra: {OTP_SMS, PASSWORD} becomes "OTP_SMS;PASSWORD".
            // loginMethods needs at least one element, because index 0 is read unconditionally.
            StringBuilder stringBuilder = new StringBuilder(loginMethods[0] + "");
            for (int i = 1; i < loginMethods.length; i++) {
                stringBuilder.append(";");
                stringBuilder.append(loginMethods[i]);
            }

            intent.putExtra("default_method", stringBuilder.toString());
            return intent;
        }

        /**
         * Chooses the screen. A user who is not logged in goes to login, and a logged-in user
         * without a stored name goes to name onboarding. A fully logged-in user is also sent to
         * the login activity.
         */
        public void startLoginActivity() {

            boolean isLoggedIn = AuthManager.getInstance(context.getApplicationContext()).isLoggedIn();
            if (!isLoggedIn) {
                context.startActivity(getLoginActivity());
            } else {
                boolean shouldShowOnBoardScreen =
                        AuthManager.getInstance(context.getApplicationContext()).shouldShowOnBoardScreen();
                if (shouldShowOnBoardScreen) {
                    context.startActivity(getEditProfileActivityForOnlyOnBoardScreen());
                } else {
                    context.startActivity(getLoginActivity());
                }
            }
        }

        /**
         * Makes the same choice as startLoginActivity but delivers results through
         * onActivityResult under the given codes; it reads AuthManager.instance directly.
         */
        public void startLoginActivityWithRequestCode(Activity activity, int requestCodeForLoginActivity,
                                        int requestCodeForEditProfileActivity) {
            if (instance.isLoggedIn() && instance.shouldShowOnBoardScreen()) {
                activity.startActivityForResult(getEditProfileActivityForOnlyOnBoardScreen
                        (), requestCodeForEditProfileActivity);
            } else {
                activity.startActivityForResult(getLoginActivity(), requestCodeForLoginActivity);
            }

        }


        public LoginBuilder<UserClass> withAppAuthenticateApiUrl(String appAuthenticateApiUrl) {
            this.appAuthenticateUrl = appAuthenticateApiUrl;
            return this;
        }

        public LoginBuilder<UserClass> withAppAuthenticateUrlPayload(Map<String, String> authenticatePayloadForAppSignIn) {
            this.authenticateUrlPayload = authenticatePayloadForAppSignIn;
            return this;
        }

        public LoginBuilder< UserClass> withAppAuthenticateUrlUsingSSOToken(String appAuthenticateUrlUsingSSOToken) {
            this.appAuthenticateUrlUsingSSOToken = appAuthenticateUrlUsingSSOToken;
            return this;
        }

        public LoginBuilder<UserClass> withAppUserProvider(AppUserProvider<UserClass> appUserProvider) {
            this.appUserProvider = appUserProvider;
            return this;
        }


        public LoginBuilder<UserClass> withFaceBookLogin() {
            socialMedia = SocialMedia.FACEBOOK;
            return this;
        }


        public LoginBuilder<UserClass> withGoogleLogin() {
            socialMedia = SocialMedia.GOOGLE;
            return this;
        }

        public LoginBuilder<UserClass> withLoginMethods(LoginMethod[] loginMethods) {
            this.loginMethods = loginMethods;
            return this;
        }

        public LoginBuilder<UserClass> withMainAppsBaseUrl(String mainAppsBaseUrl) {
            this.mainAppsBaseUrl = mainAppsBaseUrl;
            return this;
        }

        public LoginBuilder<UserClass> withUserClass(Class<UserClass> userClass) {
            this.userClass = userClass;
            return this;
        }

        /**
         * Like withFaceBookLogin(), and also sets the isConnect extra passed to the login
         * activity.
         */
        public LoginBuilder<UserClass> withFaceBookLogin(boolean isConnect) {
            socialMedia = SocialMedia.FACEBOOK;
            this.isConnect = isConnect;
            Log.e(TAG, "withSocialLogin: socialMedia: " + socialMedia + " isConnect: " + isConnect);

            return this;
        }


        public LoginBuilder<UserClass> withGoogleLogin(boolean isConnect) {
            socialMedia = SocialMedia.GOOGLE;
            this.isConnect = isConnect;
            Log.e(TAG, "withSocialLogin: socialMedia: " + socialMedia + " isConnect: " + isConnect);

            return this;
        }


        /**
         * Host hooks that LoginResultReceiver calls to turn the login response into the host's
         * user and token and to read the host's own profile values.
         */
        @Keep
        public interface AppUserProvider<UserClass> {

            /**
             * Called once for each handled result. true means the profile screen should follow,
             * because of missing SSO fields in SSO mode or because of the host's onboarding
             * suppliers otherwise.
             */
            void doOnLogInComplete(boolean editProfileRequired);

            /**
             * Receives the parsed login response, or null when it wasn't valid JSON; the returned
             * value goes to saveAuthenticationToken, which adds the JWT prefix itself.
             */
            String getAuthenticationToken(JSONObject jsonObject);

            int getMainAppUsersGender();

            String getMainAppUsersImage();

            String getMainAppUsersName();

            UserClass getUser(JSONObject jsonObject);
        }


        /**
         * Handles one login result and then unregisters itself in every branch.
         */
        public static class LoginResultReceiver<UserClass> extends BroadcastReceiver {

            public AppUserProvider<UserClass> appUserProvider;
            public Class<UserClass> userClass;

            public LoginResultReceiver(AppUserProvider<UserClass> appUserProvider,
                                       Class<UserClass> userClass) {
                this.appUserProvider = appUserProvider;
                this.userClass = userClass;
            }

            @Override
            public void onReceive(Context context, Intent intent) {

                // An absent or empty result ends the wait without notifying the host.
                String loginResultString = intent.getStringExtra("login_response");
                if (loginResultString == null || loginResultString.equals("")) {
                    LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(context);
                    localBroadcaster.unregisterReceiver(this);
                    return;
                }

                // Onboarding-only and social-connect results carry no user data, so only
                // completion is reported, with no profile step.
                if (loginResultString.equals("fromOnBoardOnly") || loginResultString.equals("social_connected")) {

                    appUserProvider.doOnLogInComplete(false);
                    LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(context);
                    localBroadcaster.unregisterReceiver(this);

                } else {
                    // If parsing fails, the provider methods below receive null.
                    JSONObject loginResultJson = null;
                    try {
                        loginResultJson = new JSONObject(loginResultString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // The user is saved before the token, and saveAuthenticationToken then
                    // restarts the JWT session clock.
                    UserClass user = appUserProvider.getUser(loginResultJson);
                    AuthManager.getInstance(context).saveAppUser(userClass, user);

                    String token = appUserProvider.getAuthenticationToken(loginResultJson);
                    AuthManager.getInstance(context).saveAuthenticationToken(token);

                    String user_name;
                    int user_gender;
                    String user_image;

                    // In SSO mode the profile comes from the stored SSO fields. Otherwise the
                    // host's values are also copied into those preferences: name and image only
                    // when non-null, gender always.
                    SharedPreferences sharedPreferences = AuthManager.instance.mSharedPreferences;
                    if (AuthManager.instance.withRespectToSsoUser) {
                        user_name = AccountUtils.getStringFromPref(sharedPreferences, "USER_NAME", null);
                        user_gender = AccountUtils.getIntFromPref(sharedPreferences, "USER_GENDER", -1);
                        user_image = AccountUtils.getStringFromPref(sharedPreferences, "USER_IMAGE", null);
                    } else {
                        user_name = appUserProvider.getMainAppUsersName();
                        user_gender = appUserProvider.getMainAppUsersGender();
                        user_image = appUserProvider.getMainAppUsersImage();


                        if (user_name != null) {
                            AccountUtils.putStringInPref(sharedPreferences, "USER_NAME", user_name);
                        }

                        if (user_image != null) {
                            AccountUtils.putStringInPref(sharedPreferences, "USER_IMAGE", user_image);
                        }

                        AccountUtils.putIntInPref(sharedPreferences, "USER_GENDER", user_gender);

                    }

                    boolean editProfileRequired; /*whether the Edit Profile Activity will be shown after
                            login is successful*/

                    if (AuthManager.getInstance(context).withRespectToSsoUser) {
                        // -1 is the default when USER_GENDER is absent, so a missing gender alone
                        // makes the profile incomplete; for example, name "A", image "i" and
                        // gender -1 gives true.
                        if (user_name == null || user_name.equals("") || user_gender == -1 || user_image == null || user_image.equals("")) {
                            editProfileRequired = true;
                        } else {
                            editProfileRequired = false;
                        }
                    } else {
                        Function0<Boolean> isOnboardingForNameNeeded = AuthManager
                                .getInstance(context).isOnboardingForNameNeeded;
                        Function0<Boolean> isOnboardingForPictureNeeded = AuthManager
                                .getInstance(context).isOnboardingForPictureNeeded;

                        // || short-circuits, so the picture supplier isn't asked when name
                        // onboarding is already needed.
                        if (isOnboardingForNameNeeded.invoke() || isOnboardingForPictureNeeded.invoke()) {
                            editProfileRequired = true;
                        } else {
                            editProfileRequired = false;
                        }
                    }

                    appUserProvider.doOnLogInComplete(editProfileRequired);

                    LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(context);
                    localBroadcaster.unregisterReceiver(this);
                }
            }
        }
    }


    /**
     * Starts the full edit-profile or update-profile screens from an AppCompatActivity and
     * registers a ProfileUpdateReceiver that saves the host user as those screens broadcast
     * changes.
     */
    @Keep
    public static class EditProfileBuilder<UserClass> {

        private AppUserProvider<UserClass> appUserProvider;
        private Class<UserClass> userClass;

        public int referralBits;
        public String mainAppsBaseUrl;

        private AppCompatActivity context;


        public EditProfileBuilder(AppCompatActivity baseActivity) {

            this.context = baseActivity;
        }

        /**
         * Unlike the onboarding-only variant, this enables broadcasts in EditProfileActivity and
         * passes the referral bit count; the requested fields still come from whatever onboarding
         * currently lacks.
         */
        private Intent getEditProfileActivity() {
            if (AuthManager.instance.applicationListener == null) {
                throw new IllegalStateException("AccountKit is not properly initialized. Please" +
                        " invoke `authManager.initializeAccountKitInApplication(applicationListener)` " +
                        "in MainApp's application class");
            }

            LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(context.getApplicationContext());

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("upload_profile_image_action");
            intentFilter.addAction("edit_profile_finished_action_success");
            intentFilter.addAction("edit_profile_finished_action_on_nothing");
            intentFilter.addAction("edit_profile_refresh_success");

            localBroadcaster.registerReceiver(new ProfileUpdateReceiver<>(appUserProvider, userClass), intentFilter);

            Intent intent = new Intent(context, EditProfileActivity.class);


            intent.putExtra("key_name_edit_profile_activity_requested_fragment_map", (Serializable)
                    AuthManager.getInstance (context.getApplicationContext()).getRequestCodeWithFieldMap());
            intent.putExtra("key_name_for_gender_female_for_edit_profile", "0");
            intent.putExtra("key_name_for_gender_male_for_edit_profile", "1");
            intent.putExtra("should_use_broadcast_in_edit_profile_activity", true);
            intent.putExtra("main_apps_base_url", mainAppsBaseUrl);
            intent.putExtra("REFERRAL_BITS", referralBits);

            return intent;
        }


        /**
         * Builds the intent for UpdateProfileActivity, pre-filled with stored profile values, and
         * registers a receiver for the same four actions.
         */
        public Intent getUpdateProfileActivity() {

            if (AuthManager.instance.applicationListener == null) {
                throw new IllegalStateException("AccountKit is not properly initialized. Please" +
                        " invoke `authManager.initializeAccountKitInApplication(applicationListener)` " +
                        "in MainApp's application class");
            }

            LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(context.getApplicationContext());

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("upload_profile_image_action");
            intentFilter.addAction("edit_profile_finished_action_success");
            intentFilter.addAction("edit_profile_refresh_success");
            intentFilter.addAction("edit_profile_finished_action_on_nothing");

            localBroadcaster.registerReceiver(new ProfileUpdateReceiver<>(appUserProvider, userClass), intentFilter);


            // Current stored profile values handed to the update screen; a missing gender becomes
            // the string "-1".
            HashMap<EditProfileRequestCode, String> userData = new HashMap<>();
            String user_name;
            int user_gender;
            String user_image;
            String user_email;
            String user_phone;


            SharedPreferences sharedPreferences = AuthManager.getInstance(context.getApplicationContext()).mSharedPreferences;
            user_name = AccountUtils.getStringFromPref(sharedPreferences, "USER_NAME", null);
            user_gender = AccountUtils.getIntFromPref(sharedPreferences, "USER_GENDER", -1);
            user_image = AccountUtils.getStringFromPref(sharedPreferences, "USER_IMAGE", null);
            user_email = AccountUtils.getStringFromPref(sharedPreferences, "USER_EMAIL", null);
            user_phone = AccountUtils.getStringFromPref(sharedPreferences, "PHONE_NUMBER", null);


            userData.put(EditProfileRequestCode.NAME, user_name);
            userData.put(EditProfileRequestCode.GENDER, String.valueOf(user_gender));
            userData.put(EditProfileRequestCode.EMAIL, user_email);

            // A non-empty image path gets "_lg.png" appended, so "u/42" becomes "u/42_lg.png";
            // null or empty stays unchanged.
            if (!TextUtils.isEmpty(user_image)) {
                user_image += "_lg.png";
            }

            userData.put(EditProfileRequestCode.IMAGE, user_image);
            userData.put(EditProfileRequestCode.PHONE, user_phone);

            // Name, image, gender and email are always offered for editing; phone is sent as data
            // but not as an editable field.
            TreeMap<EditProfileRequestCode, String> requestedField = new TreeMap<>();

            requestedField.put(EditProfileRequestCode.NAME, "name");
            requestedField.put(EditProfileRequestCode.IMAGE, "image");
            requestedField.put(EditProfileRequestCode.GENDER, "gender");
            requestedField.put(EditProfileRequestCode.EMAIL, "email");


            Intent intent = new Intent(context, UpdateProfileActivity.class);
            intent.putExtra("main_apps_base_url", mainAppsBaseUrl);
            intent.putExtra("key_name_edit_profile_activity_requested_fragment_map", (Serializable) requestedField);
            intent.putExtra("USER_DATA_TO_BE_SENT", (Serializable) userData);
            intent.putExtra("key_name_for_gender_female_for_edit_profile", "0");
            intent.putExtra("key_name_for_gender_male_for_edit_profile", "1");

            return intent;
        }

        public void startEditProfileActivity() {
            context.startActivity(getEditProfileActivity());
        }

        public void startUpdateProfileActivity() {
            // The result arrives in the activity's onActivityResult with request code 9876.
            context.startActivityForResult(getUpdateProfileActivity(), 9876);
        }

        public EditProfileBuilder<UserClass> withAppUserProvider(AppUserProvider<UserClass> appUserProvider) {
            this.appUserProvider = appUserProvider;
            return this;
        }

        public EditProfileBuilder<UserClass> withMainAppsBaseUrl(String mainAppsBaseUrl) {
            this.mainAppsBaseUrl = mainAppsBaseUrl;
            return this;
        }

        public EditProfileBuilder<UserClass> withReferralBits(int referralBits) {
            this.referralBits = referralBits;
            return this;
        }


        public EditProfileBuilder<UserClass> withUserClass(Class<UserClass> userClass) {
            this.userClass = userClass;
            return this;
        }


        /**
         * Image-upload and refresh broadcasts keep the receiver registered, so several can arrive
         * during one screen session; either finish action unregisters it.
         */
        public static class ProfileUpdateReceiver<UserClass> extends BroadcastReceiver {

            public AppUserProvider<UserClass> appUserProvider;
            public Class<UserClass> userClass;

            public ProfileUpdateReceiver(AppUserProvider<UserClass> appUserProvider, Class<UserClass> userClass) {
                this.appUserProvider = appUserProvider;
                this.userClass = userClass;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() == null){
                    return;
                }
                // Each branch turns the broadcast JSON into the host user through the provider and
                // saves it. The upload and finish branches save whatever the provider returns,
                // while the refresh branch skips a null user.
                if (intent.getAction().equals("upload_profile_image_action")) {

                    String jsonString = intent.getStringExtra("extra_json_string_from_edit_profile");
                    if (jsonString == null) return;
                    try {
                        JSONObject jsonData = new JSONObject(jsonString);
                        UserClass appUser = appUserProvider.getUserOnImageUpload(jsonData);
                        AuthManager.getInstance(context).saveAppUser(userClass, appUser);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }


                } else if (intent.getAction().equals("edit_profile_refresh_success")) {
                    String stringExtra = intent.getStringExtra("extra_user_me_from_api");
                    if (stringExtra != null) {
                        UserClass appUser = appUserProvider.getUserOnUserRefresh(stringExtra);
                        if (appUser != null) {
                            AuthManager.getInstance(context).saveAppUser(userClass, appUser);
                        }
                    }
                    return;
                } else if (intent.getAction().equals("edit_profile_finished_action_success")) {
                    String jsonString = intent.getStringExtra("extra_json_string_from_edit_profile");
                    // 0 when the screen sent no bit count.
                    int collectedBits = intent.getIntExtra("BROADCAST_RECEIVER_INTENT_COLLECTED_BITS", 0);
                    if (jsonString == null) return;
                    try {
                        JSONObject userData = new JSONObject(jsonString);
                        UserClass appUser = appUserProvider.getUserOnProfileUpdateFinished(userData);
                        AuthManager.getInstance(context).saveAppUser(userClass, appUser);
                        appUserProvider.onEditProfileFinished(collectedBits);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(context);
                    localBroadcaster.unregisterReceiver(this);
                } else if (intent.getAction().equals("edit_profile_finished_action_on_nothing")) {
                    /*
                    no collected bits
                     */
                    appUserProvider.onEditProfileFinished(-1);
                    LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(context);
                    localBroadcaster.unregisterReceiver(this);
                }

            }
        }


        /**
         * Host hooks used by ProfileUpdateReceiver; onEditProfileFinished receives -1 when the
         * screen finished with nothing collected.
         */
        @Keep
        public interface AppUserProvider<UserClass> {
            void onEditProfileFinished(int collectedBits);

            UserClass getUserOnImageUpload(JSONObject jsonData);


            UserClass getUserOnProfileUpdateFinished(JSONObject jsonObject);

            UserClass getUserOnUserRefresh(String userMeFromApiString);
        }


    }

}
