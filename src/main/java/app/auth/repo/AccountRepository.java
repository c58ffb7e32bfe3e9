/*
 * Holds the mutable state of an account sign-in flow and exposes it through getters and setters.
 * The state covers the API base URL, login methods, API key, OTP tokens and their usage count, the
 * countdown timer, the SMS receiver and its registration flag, the connection flag and the list of
 * existing users. The constructor needs a RepositoryCallBack whose Application is already
 * available, because it builds a SignatureHelper from it straight away. It also creates a Handler
 * on the main looper so callers can post work to the UI thread. The fields are public, so code can
 * change them directly and skip the setters' null checks.
 */
package app.auth.repo;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.normeno.account.Interfaces.RepositoryCallBack;
import com.normeno.account.OTPSMSBroadcastReceiver;
import com.normeno.account.model.User;

import app.resources.DrawableResources;
import app.security.SignatureHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Map;

public final class AccountRepository {

    static {
        new LoginStateHolder(null);
    }
    public String apiKey;
    public String[] loginMethod;
    public String authenticate_url;
    public Map<String, String> authenticateUrlPayload;
    public String authenticationUrlUsingSSoToken;
    public CountDownTimer countDownTimer;
    public OTPSMSBroadcastReceiver smsReceiver;
    public boolean smsReceiverIsRegistered;
    public String socialMedia;
    public String tokenToRequestOtp;
    public String tokenToVerifyOtp;
    /**
     * Starts at 0 and changes only through its setter or direct field access.
     */
    public int tokenToRequestOtpUsageCount;
    public final RepositoryCallBack callback;
    public String mainAppsBaseUrl;
    public int appLogo;
    public String appName;
    public final Handler mainHandler;
    public boolean connected;
    /**
     * Starts at -1 because the constructor sets it so; nothing in this class reads or interprets
     * the value.
     */
    public long remainingTimeMillis;
    public String timeStampMillis;
    public boolean usingPassword;
    public boolean canInputOtp;
    /**
     * The getter returns this same list, so callers add and remove users on it directly.
     */
    public ArrayList<User> existingUsers;
    public SignatureHelper androidSignHashUtils;

    public AccountRepository(RepositoryCallBack repoCallBack) {
        Intrinsics.checkNotNullParameter(repoCallBack, "repoCallBack");

        existingUsers = new ArrayList<>();
        // Takes the base URL from the system property "boitoi.auth.url" (or the built-in default)
        // and appends "api/" with no separator. A property value must therefore end with a slash;
        // without one, "api/" is glued onto the last path segment.
        mainAppsBaseUrl = System.getProperty("boitoi.auth.url", "https://accounts.example/") + "api/";
        // Starts as a one-element array holding an empty string, so its length is 1 and never 0.
        loginMethod = new String[]{""};
        apiKey = "";
        // Password login is the default mode until setUsingPassword(false) is called.
        usingPassword = true;
        appLogo = DrawableResources.normeno_account_ic_normeno_logo;
        appName = "Example App";

        // Together with the lines below, this gives the OTP-related defaults: no remaining time,
        // an empty timestamp, and OTP input allowed.
        remainingTimeMillis = -1;
        timeStampMillis = "";
        canInputOtp = true;

        this.callback = repoCallBack;
        // Runnables posted to this handler run on the UI thread whichever thread posts them; it is
        // exposed through getMHandler.
        mainHandler = new Handler(Looper.getMainLooper());
        // Calls callback.getApplication() during construction, so the callback must be able to
        // return its Application before this object exists.
        androidSignHashUtils = new SignatureHelper(callback.getApplication());
    }

    public final void setTempPhoneNumber(String tempPhoneNum) {
        Intrinsics.checkNotNullParameter(tempPhoneNum, "<set-?>");
    }

    public final void setTimeRunning(boolean z) {
    }

    public final boolean isUsingPassword() {
        return usingPassword;
    }

    public final void setUsingPassword(boolean z) {
        usingPassword = z;
    }

    public final boolean getCanInputOtp() {
        return canInputOtp;
    }

    public final void setCanInputOtp(boolean z) {
        canInputOtp = z;
    }

    public final ArrayList<User> getExistingUsers() {
        return existingUsers;
    }

    public final String getMainAppsBaseUrl() {
        return mainAppsBaseUrl;
    }

    /**
     * Rejects null, so getMainAppsBaseUrl never returns null after construction.
     */
    public final void setMainAppsBaseUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        mainAppsBaseUrl = str;
    }

    public final String[] getLoginMethod() {
        return loginMethod;
    }

    /**
     * Stores the caller's array itself without copying it, so later writes to that array show up
     * through getLoginMethod.
     */
    public final void setLoginMethod(String[] strArr) {
        Intrinsics.checkNotNullParameter(strArr, "<set-?>");
        loginMethod = strArr;
    }

    public final void setLoginMethodCount(int i) {

    }

    public final String getApiKey() {
        return apiKey;
    }

    public final void setApiKey(String str) {
        apiKey = str;
    }

    public final String getSocialMedia() {
        return socialMedia;
    }

    public final void setSocialMedia(String str) {
        socialMedia = str;
    }

    public final String getTokenToVerifyOtp() {
        return tokenToVerifyOtp;
    }

    public final void setTokenToVerifyOtp(String str) {
        tokenToVerifyOtp = str;
    }

    public final String getTokenToRequestOtp() {
        return tokenToRequestOtp;
    }

    public final void setTokenToRequestOtp(String str) {
        tokenToRequestOtp = str;
    }

    public final int getTokenToRequestOtpUsageCount() {
        return tokenToRequestOtpUsageCount;
    }

    public final void setTokenToRequestOtpUsageCount(int i) {
        tokenToRequestOtpUsageCount = i;
    }

    public final int getAppLogo() {
        return appLogo;
    }

    public final void setAppLogo(int i) {
        appLogo = i;
    }

    public final String getAppName() {
        return appName;
    }

    public final void setAppName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        appName = str;
    }

    public final SignatureHelper getAndroidSignHashUtils() {
        return androidSignHashUtils;
    }

    public final CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public final void setCountDownTimer(CountDownTimer timer) {
        countDownTimer = timer;
    }

    public final OTPSMSBroadcastReceiver getSmsReceiver() {
        return smsReceiver;
    }

    public final void setSmsReceiver(OTPSMSBroadcastReceiver options) {
        smsReceiver = options;
    }

    public final boolean isSmsReceiverIsRegistered() {
        return smsReceiverIsRegistered;
    }

    public final void setSmsReceiverIsRegistered(boolean z) {
        smsReceiverIsRegistered = z;
    }

    public final Map<String, String> getAuthenticateUrlPayload() {
        return authenticateUrlPayload;
    }

    public final void setAuthenticateUrlPayload(Map<String, String> map) {
        authenticateUrlPayload = map;
    }

    public final String getAuthenticate_url() {
        return authenticate_url;
    }

    public final void setAuthenticate_url(String str) {
        authenticate_url = str;
    }

    public final String getAuthenticationUrlUsingSSoToken() {
        return authenticationUrlUsingSSoToken;
    }

    public final void setAuthenticationUrlUsingSSoToken(String str) {
        authenticationUrlUsingSSoToken = str;
    }

    /**
     * Returns the main-thread handler created in the constructor; the same instance is returned on
     * every call.
     */
    public final Handler getMHandler() {
        return mainHandler;
    }

    public final boolean isConnect() {
        return connected;
    }

    public final void setConnect(boolean z) {
        connected = z;
    }

    public final long getRemainingTimeMillis() {
        return remainingTimeMillis;
    }

    public final void setRemainingTimeMillis(long j) {
        remainingTimeMillis = j;
    }

    public final String getTimeStampMillis() {
        return timeStampMillis;
    }

    /**
     * Rejects null; the timestamp is kept as a String, and its initial value is empty.
     */
    public final void setTimeStampMillis(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        timeStampMillis = str;
    }

    public static final class LoginStateHolder {
        public LoginStateHolder(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
