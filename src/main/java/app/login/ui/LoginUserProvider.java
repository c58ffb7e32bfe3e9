/*
 * Acts as the app-side hooks AuthManager calls during login. getUser turns the login response JSON
 * into an ApiUserLogInResponse, saves it to the session, and stores the device data and media DRM
 * choice. The name, image and gender getters read the user that AuthManager has stored.
 * doOnLogInComplete either asks the user to connect a social account or finishes the login. It
 * uses the activity's mediaDrmOption, referralParams and settings.
 */
package app.login.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.normeno.account.AuthManager;
import com.normeno.app.epub.auth.ApiUserLogInResponse;
import com.normeno.app.epub.ui.activity.login.LoginActivity;
import com.normeno.app.epub.util.AppUtils;

import logging.Logger;
import app.session.UserSessionManager;

import ui.AppPreferences;

import org.json.JSONObject;

public class LoginUserProvider implements AuthManager.LoginBuilder.AppUserProvider<ApiUserLogInResponse> {

    public final LoginActivity activity;

    public LoginUserProvider(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnLogInComplete(boolean shouldShowOnBoardingScreen) {
        Log.e("LoginActivity", "connectedSocial: " + UserSessionManager.getInstance().getConnectedSocial());
        // With no connected social account, login stops at the prompt and checkWarningOnDestroy is
        // set. Otherwise the warning state is cleared and completeLogin runs.
        if (UserSessionManager.getInstance().getConnectedSocial() == null) {
            activity.checkWarningOnDestroy = true;
            activity.showSocialConnectPrompt();
        } else {
            activity.checkWarningOnDestroy = false;
            UserSessionManager.getInstance().setHasWarningScreenShownButDidNotConnectSocial(false);
            Logger.i("shouldShowOnBoardingScreen: %s", shouldShowOnBoardingScreen);
            // The media DRM choice is also written in getUser, so it is stored again on this path.
            new AppPreferences(activity.getApplicationContext())
                    .setUseMediaDRM(activity.mediaDrmOption.second);
            // Referrer data is removed only when the login payload carried "referred_by".
            if (activity.referralParams.containsKey("referred_by")) {
                activity.settings.removeReferrerId();
                activity.settings.removeAppOpenTimeFromReferrerLink();
            }
            activity.completeLogin();
        }
    }

    @Override
    public String getAuthenticationToken(JSONObject response) {
        // org.json's optString returns "" rather than null when "access_token" is missing.
        return response.optString("access_token");
    }

    @Override
    public int getMainAppUsersGender() {
        ApiUserLogInResponse user = AuthManager.getInstance(activity).getUser(ApiUserLogInResponse.class);
        // -1 is returned when the lookup or getGender throws, for example when no user is stored
        // and getUser() is called on null.
        int gender = -1;
        try {
            gender = user.getUser().getGender();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(e);
        }
        return gender;
    }

    @Override
    public String getMainAppUsersImage() {
        ApiUserLogInResponse user = AuthManager.getInstance(activity).getUser(ApiUserLogInResponse.class);
        return user.getUser().getImageURLRoot();
    }

    @Override
    public String getMainAppUsersName() {
        ApiUserLogInResponse user = AuthManager.getInstance(activity).getUser(ApiUserLogInResponse.class);
        return user.getUser().getName();
    }

    @Override
    public ApiUserLogInResponse getUser(JSONObject response) {
        // Gson maps the raw JSON onto ApiUserLogInResponse. The result is saved to the session
        // before the device data and DRM preference are stored.
        ApiUserLogInResponse apiUserLogInResponse = new Gson().fromJson(response.toString(), ApiUserLogInResponse.class);
        UserSessionManager.getInstance().saveUserInfoAfterSuccessfulLogin(apiUserLogInResponse);
        AppUtils.saveDeviceDataAsJsonStringInPreference(activity, activity.mediaDrmOption.first);
        new AppPreferences(activity.getApplicationContext())
                .setUseMediaDRM(activity.mediaDrmOption.second);
        return apiUserLogInResponse;
    }
}
