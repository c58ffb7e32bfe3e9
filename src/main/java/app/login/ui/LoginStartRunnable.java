/*
 * Starts a login in two steps chosen by mode, working on fields of the LoginActivity it shares
 * with other instances. Mode 0 fills the activity's extraInfo and mediaDrmOption from device data
 * and then posts a mode-1 instance to the UI thread. Any other mode reads those two fields to fill
 * referralParams, registers the profile-completeness checks, builds an AuthManager.LoginBuilder
 * and launches the login screen. Mode 1 therefore depends on mode 0 having run first.
 */
package app.login.ui;

import android.text.TextUtils;

import com.normeno.account.AuthManager;
import com.normeno.app.epub.auth.ApiUserLogInResponse;
import com.normeno.app.epub.security.DeviceData;
import com.normeno.app.epub.ui.activity.login.LoginActivity;
import com.normeno.app.epub.util.AppUtils;

import kotlin.jvm.functions.Function0;
import logging.Logger;
import app.session.UserSessionManager;

public final class LoginStartRunnable implements Runnable {
    public void run() {
        switch (mode) {
            case 0: {
                // The log line below calls this value the previous device data, and it is compared
                // with mediaDrmOption.first.
                activity.extraInfo = DeviceData.getInstance(activity.getApplicationContext()).getJsonString();
                // Only two parts of this pair are used: first is sent as the "device" payload
                // entry, and second is later passed to setUseMediaDRM.
                activity.mediaDrmOption = AppUtils.populateDeviceData(activity);
                // Running the second step through runOnUiThread puts the builder setup and the
                // screen launch on the UI thread.
                activity.runOnUiThread(new LoginStartRunnable(activity, 1));
                break;
            }
            default: {
                // "old_device" is added only when extraInfo is non-empty, is not the empty JSON
                // object "{}", and differs from the new device string. For example, extraInfo "{}"
                // skips the entry even if the new data differs.
                if (!TextUtils.isEmpty(activity.extraInfo) && !activity.extraInfo.equals("{}") && !activity.mediaDrmOption.first
                        .equals(activity.extraInfo)) {
                    activity.referralParams.put("old_device", activity.extraInfo);
                    Logger.d("deviceDataJsonString prev is sending during login. Prev data : " + activity.extraInfo + " new data : " +
                            activity.mediaDrmOption.first);
                }
                // Added on every login and replaces any earlier "device" value in referralParams.
                activity.referralParams.put("device", activity.mediaDrmOption.first);
                // Mode 0 checks for a missing name and mode 1 checks for a missing photo.
                // AuthManager receives the checks as functions rather than results.
                Function0 hasIncompleteName = new ProfileIncompleteCheck(activity, 0);
                Function0 hasIncompletePhoto = new ProfileIncompleteCheck(activity, 1);
                AuthManager.getInstance(activity).whichOnboardingsAreRequired(hasIncompleteName, hasIncompletePhoto);

                // Both authenticate endpoints take their base URL from the same system property
                // and fall back to one built-in default when it is unset.
                AuthManager.LoginBuilder<ApiUserLogInResponse> mainAppLoginBuilder = new AuthManager.LoginBuilder<ApiUserLogInResponse>(activity)
                        .withAppAuthenticateApiUrl(System.getProperty("boitoi.api.url", "https://api.service.example/") + "users/v1/authenticate/")
                        .withAppAuthenticateUrlUsingSSOToken(System.getProperty("boitoi.api.url", "https://api.service.example/") + "users/v1/sso-authenticate/")
                        .withLoginMethods(new AuthManager.LoginMethod[]{AuthManager.LoginMethod.OTP_SMS, AuthManager.LoginMethod.PASSWORD})
                        .withUserClass(ApiUserLogInResponse.class)
                        .withAppAuthenticateUrlPayload(activity.referralParams)
                        .withAppUserProvider(new LoginUserProvider(activity));
                // request codes for Facebook (8080) and Google (8081) login
                if (activity.loginRequestCode == 8080) {
                    // hasPhone is true when a server session token already exists. It is passed to
                    // the social login option.
                    boolean hasPhone = UserSessionManager.getInstance().getServerSessionToken() != null;
                    Logger.tag("LoginActivity").d("using facebook_login: hasPhone: %s", hasPhone);
                    mainAppLoginBuilder.withFaceBookLogin(hasPhone);
                } else if (activity.loginRequestCode == 8081) {
                    boolean hasPhone = UserSessionManager.getInstance().getServerSessionToken() != null;
                    Logger.tag("LoginActivity").d("using google_login: hasPhone: %s", hasPhone);
                    mainAppLoginBuilder.withGoogleLogin(hasPhone);
                }
                // A request code other than 8080 or 8081 launches with only the OTP and password
                // methods.
                mainAppLoginBuilder.startLoginActivity();
                break;
            }
        }
    }

    public final LoginActivity activity;

    public final int mode;
    public LoginStartRunnable(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
