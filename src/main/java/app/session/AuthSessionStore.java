/*
 * Implements UserSessionStore over two backends. The AuthManager singleton holds the login
 * response, the auth token, social-connection state, the skip-button flag, the SSO app list and
 * the session start time. PreferenceHelper keys in the given Context hold the server device id,
 * the password flag and the previous-user SSO flag. Each method looks up
 * AuthManager.getInstance(context) on every call rather than caching it. The methods only
 * delegate, so callers such as UserSessionManager decide the order of saves and removals.
 */
package app.session;

import android.content.Context;

import com.google.gson.Gson;
import com.normeno.account.AuthManager;
import com.normeno.account.Interfaces.ExistingUserSignInCallback;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.auth.ApiUserLogInResponse;
import com.normeno.app.epub.auth.AppUser;

import app.dialog.PreferenceHelper;

import java.util.List;

public class AuthSessionStore implements UserSessionStore {
    /**
     * Used for every lookup except removeIsSSOLoggedInForPrevUser, which uses the application
     * instance.
     */
    public Context context;

    public AuthSessionStore(Context context) {
        this.context = context;
    }

    public ApiUserLogInResponse getApiUserLoginResponse() {
        // The user is retrieved by class, so this must use the same class that saveAppUser and
        // saveAppUserOnAccountKitMigration store under.
        return AuthManager.getInstance(context).getUser(ApiUserLogInResponse.class);
    }

    public AppUser getAppUser() {
        ApiUserLogInResponse response = getApiUserLoginResponse();
        // Returns null when no response is stored; otherwise it returns whatever user the response
        // holds, which may also be null.
        if (response == null)
            return null;
        return response.getUser();
    }

    public String getConnectedSocial() {
        return AuthManager.getInstance(context).getConnectedSocial();
    }

    public String getDeviceId() {
        // The null default means callers get null when no device id was ever saved or it was
        // removed.
        return PreferenceHelper.readString(context,
                "LOGGED_IN_APP_USER_SERVER_SENT_DEVICE_ID_KEY", null);
    }

    public String getServerSessionToken() {
        String serverSessionToken = AuthManager.getInstance(context).getAuthenticationToken();
        return serverSessionToken;
    }

    public boolean hasWarningScreenShownButDidNotConnectSocial() {
        return AuthManager.getInstance(context).hasWarningScreenShownButDidNotConnectSocial();
    }

    public boolean isSSOLoggedInForPrevUser() {
        // The default is true when the key is absent, so a never-written or removed flag reads as
        // already signed in. UserSessionManager's migration then skips SSO sign-in in that case.
        return PreferenceHelper.readBoolean(context,
                "has_sso_logged_in_for_prev_user",
                true);
    }

    public void logOut() {
        AuthManager.getInstance(context).logout();
    }

    public void removeDeviceId() {
        PreferenceHelper.removeKey(context,
                "LOGGED_IN_APP_USER_SERVER_SENT_DEVICE_ID_KEY");
    }

    public void removeIsSSOLoggedInForPrevUser() {
        // Uses the application instance instead of the stored context; both reach the same
        // preference key.
        PreferenceHelper.removeKey(ReaderApplication.getApplicationInstance(),
                "has_sso_logged_in_for_prev_user");
    }

    public void removePwdValue() {
        PreferenceHelper.removeKey(context,
                "LOGGED_IN_APP_USER_SERVER_SENT_PWD_KEY");
    }

    public void saveAppUser(ApiUserLogInResponse apiUserLoginResponse) {
        AuthManager.getInstance(context).saveAppUser(ApiUserLogInResponse.class, apiUserLoginResponse);
    }

    public void saveAppUserOnAccountKitMigration(String appUserJson, String accessToken, int deviceId, boolean pwd) {
        // Gson turns a null or empty JSON string into a null user, which is then stored inside the
        // response.
        AppUser appUser = new Gson().fromJson(appUserJson, AppUser.class);
        ApiUserLogInResponse apiUserLoginResponse = new ApiUserLogInResponse();
        apiUserLoginResponse.setUser(appUser);
        apiUserLoginResponse.setAccess_token(accessToken);
        // The device id is stored here as an int on the response, while saveDeviceId keeps it as a
        // string preference.
        apiUserLoginResponse.setDevice(deviceId);
        apiUserLoginResponse.setPwd(pwd);
        AuthManager.getInstance(context).saveAppUser(ApiUserLogInResponse.class, apiUserLoginResponse);
    }

    public void saveDeviceId(String deviceId) {
        PreferenceHelper.writeString(context,
                "LOGGED_IN_APP_USER_SERVER_SENT_DEVICE_ID_KEY", deviceId);
    }

    public void savePwdValue(String pwdValue) {
        PreferenceHelper.writeString(context,
                "LOGGED_IN_APP_USER_SERVER_SENT_PWD_KEY", pwdValue);
    }

    public void saveSSOAppList(List<String> list) {
        AuthManager.getInstance(context).saveSSOAppList(list);
    }

    public void saveServerSessionToken(String token) {
        AuthManager.getInstance(context).saveAuthenticationToken(token);
    }

    public void saveSessionStartTimeOnAccountKitMigration(long startTime) {
        AuthManager.getInstance(context).saveJWTSessionStartTime(startTime);
    }

    public void setHasWarningScreenShownButDidNotConnectSocial(boolean value) {
        AuthManager.getInstance(context).setHasWarningScreenShownButDidNotConnectSocial(value);
    }

    public void setIsSSOLoggedInForPrevUser(boolean value) {
        // UserSessionManager writes false here when SSO sign-in fails and removes the key on
        // success, so the default of true applies afterwards.
        PreferenceHelper.writeBoolean(context,
                "has_sso_logged_in_for_prev_user",
                value);
    }

    public void setShouldShowSkipButtonInMainApp(boolean value) {
        AuthManager.getInstance(context).setShowSkipButtonInMainApp(value);
    }

    public boolean shouldShowSkipButtonInMainApp() {
        return AuthManager.getInstance(context).shouldShowSkipButtonInMainApp();
    }

    public void signInToSSOAccountForExistingUser(String url,
                                                  ExistingUserSignInCallback existingUserSignInCallback) {
        // AuthManager reports the outcome through the callback's failed, not-needed or success
        // method.
        AuthManager.getInstance(context).establishUserSessionForPrevLoggedInAppUser(url, existingUserSignInCallback);
    }
}
