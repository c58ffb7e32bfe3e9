/*
 * Acts as the process-wide facade over the login session, reached through getInstance, which
 * lazily builds one instance wired to an AuthSessionStore on the application context. It reads
 * login state from that store (session token, connected social account, skip-button flag) and
 * sends users to LoginActivity when a screen needs a login. It saves server responses after login
 * or device registration and clears every piece of session data on logout. It also moves a legacy
 * preference-stored session into the AuthManager store and then triggers SSO sign-in. Every
 * accessor casts sessionStore to AuthSessionStore, so that field must keep holding an
 * AuthSessionStore.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.work.OneTimeWorkRequest;

import app.api.EpubApiService;
import app.common.AppConstants;
import app.dialog.PreferenceHelper;

import broadcast.BroadcastSender;

import com.normeno.account.Interfaces.ExistingUserSignInCallback;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.auth.ApiUserLogInResponse;
import com.normeno.app.epub.auth.AppUser;
import com.normeno.app.epub.model.api.DeviceDataUpdate;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.activity.login.LoginActivity;
import com.normeno.app.epub.util.AppUtils;
import com.normeno.app.epub.util.worker.backup.BackupCleanerWorker;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import logging.Logger;

import retrofit2.Callback;

import retrofit2.Call;
import retrofit2.Response;

import normeno.boitoi.R;

import androidx.work.WorkManager;

import ui.AppPreferences;

public class UserSessionManager {
    public static UserSessionManager instance;
    /**
     * Assigned by getInstance right after construction.
     */
    public UserSessionStore sessionStore;

    public static UserSessionManager getInstance() {
        if (instance == null) {
            // The second null test inside the lock stops two threads that both saw null from each
            // building a manager.
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                    instance.sessionStore = new AuthSessionStore(ReaderApplication.getApplicationInstance());
                }
            }
        }
        return instance;
    }

    public AppUser getAppUser() {
        return ((AuthSessionStore) sessionStore).getAppUser();
    }

    public String getConnectedSocial() {
        return ((AuthSessionStore) sessionStore).getConnectedSocial();
    }

    public String getDeviceId() {
        // Returns null when no device id has been saved, and otherwise the saved string.
        if (((AuthSessionStore) sessionStore).getDeviceId() == null) {
            return null;
        }
        return ((AuthSessionStore) sessionStore).getDeviceId();
    }

    public boolean getIsAdmin() {
        // Login is checked through the singleton. Only a logged-in user with a stored response can
        // be admin; every other case returns false.
        if (UserSessionManager.getInstance().isLoggedIn()) {
            ApiUserLogInResponse apiUserLoginResponse = ((AuthSessionStore) sessionStore).getApiUserLoginResponse();
            if (apiUserLoginResponse != null)
                return apiUserLoginResponse.isAdmin();
        }
        return false;
    }

    public String getServerSessionToken() {
        // Returns null with an error log when no store has been set.
        if (sessionStore == null) {
            Logger.e("usermanagement is null. This is not expected");
            return null;
        }
        if (((AuthSessionStore) sessionStore).getServerSessionToken() == null)
            return null;
        return ((AuthSessionStore) sessionStore).getServerSessionToken();
    }

    public int getUserCredit() {
        AppUser user = getAppUser();
        // Returns 0 credit when no user is stored. For the same case getUserID returns -1 and
        // getUserPhone returns "".
        if (user == null) return 0;
        return user.getCredit();
    }

    public int getUserID() {
        AppUser user = getAppUser();
        if (user == null) return -1;
        return user.getId();
    }

    public UserSessionStore getUserManagement() {
        return sessionStore;
    }

    public String getUserPhone() {
        AppUser user = getAppUser();
        if (user == null) return "";
        return user.getPhone();
    }

    public boolean hasWarningScreenShownButDidNotConnectSocial() {
        return ((AuthSessionStore) sessionStore).hasWarningScreenShownButDidNotConnectSocial();
    }

    /**
     * Every branch requires a session token. Only when the skip button is off and the warning
     * screen was shown without connecting a social account must a connected social account also
     * exist. For example, skip off, warning shown, token present and social null gives false.
     */
    public boolean isLoggedIn() {
        if (shouldShowSkipButtonInMainApp()) {
            if (getServerSessionToken() == null) return false;
            return true;
        } else {
            if (hasWarningScreenShownButDidNotConnectSocial()) {
                if (getServerSessionToken() == null || getConnectedSocial() == null)
                    return false;
                return true;
            } else {
                if (getServerSessionToken() == null)
                    return false;
                return true;
            }
        }
    }

    public void launchActivity(Activity activity, Class cls) {
        // A logged-in user goes straight to cls, and nothing opens if cls is null. Anyone else
        // goes to LoginActivity with the target class name and the connected social account as
        // extras. Both paths use request code 87.
        if (isLoggedIn()) {
            if (cls != null) {
                activity.startActivityForResult(new Intent(activity, cls), 87);
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            if (cls != null) {
                intent.putExtra("class", cls.getName());
            }
            intent.putExtra("connected_social", getConnectedSocial());
            activity.startActivityForResult(intent, 87);
        }
    }

    public void launchActivityForResult(Activity activity, int requestCode) {
        // Opens LoginActivity regardless of login state, with the caller's request code.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    /**
     * Clears the device id, password flag and previous-user SSO flag, logs out of AuthManager and
     * resets the skip-button flag. It then removes the reward and DRM preferences, cleans preview
     * books, runs post-logout work, schedules backup cleanup, broadcasts a book change and
     * refreshes the main screen when that is the caller. With the SSO flag removed,
     * isSSOLoggedInForPrevUser reads true afterwards.
     */
    public void logout(FragmentActivity fragmentActivity) {
        ((AuthSessionStore) sessionStore).removeDeviceId();
        ((AuthSessionStore) sessionStore).removePwdValue();
        ((AuthSessionStore) sessionStore).removeIsSSOLoggedInForPrevUser();
        ((AuthSessionStore) sessionStore).logOut();
        setShouldShowSkipButtonInMainApp(false);
        AppPreferences appPreferences = new AppPreferences(fragmentActivity.getApplicationContext());
        appPreferences.removeFreeBookReward();
        appPreferences.removeMediaDRM();

        AppUtils.clearPreviewBookFromDbAfterTimeStampExceed(ReaderApplication.getApplicationInstance());
        AppUtils.postLogoutAsynctask();
        // A failure to enqueue the cleanup work is printed and ignored, so the remaining logout
        // steps still run.
        try {
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(BackupCleanerWorker.class);
            WorkManager.getInstance(
                            fragmentActivity
                                    .
                                            getApplicationContext())
                    .enqueue(builder.build());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // Sends the book-changed action over the app's LocalBroadcastManager after the local data
        // has been cleared.
        BroadcastSender.send("com.dalralia.reader.action.BOOK_CHANGED", LocalBroadcastManager.getInstance(ReaderApplication.getApplicationInstance()));
        if (fragmentActivity instanceof AppMainActivity) {
            AppMainActivity appMainActivity = (AppMainActivity) fragmentActivity;
            // The cart count view may be null; it is reset to the zero string only when present.
            if (appMainActivity.getTvCartItemCount() != null) {
                appMainActivity.getTvCartItemCount().setText(fragmentActivity.getResources().getString(R.string.zero));
            }
            appMainActivity.reloadShortStoryBook();
        }
    }

    public void saveAppUserUsingCredit(int credit) {
        // Does nothing when no response or no user is stored. Otherwise it changes only the credit
        // and saves the whole response back.
        ApiUserLogInResponse apiUserLoginResponse = ((AuthSessionStore) sessionStore).getApiUserLoginResponse();
        if (apiUserLoginResponse == null) return;
        AppUser user = apiUserLoginResponse.getUser();
        if (user == null) return;
        user.setCredit(credit);
        apiUserLoginResponse.setUser(user);
        ((AuthSessionStore) sessionStore).saveAppUser(apiUserLoginResponse);
    }

    public void saveSSOAppList(List<String> list) {
        ((AuthSessionStore) sessionStore).saveSSOAppList(list);
    }

    public void saveUserInfoAfterSuccessfulLogin(ApiUserLogInResponse apiUserLogInResponse) {
        // The device id and pwd flag are saved as strings, so device 42 and pwd true become "42"
        // and "true". No session token is saved by this method.
        String serverSentDeviceId = String.valueOf(apiUserLogInResponse.getDevice());
        String serverSentPwdValue = String.valueOf(apiUserLogInResponse.isPwd());
        ((AuthSessionStore) sessionStore).saveDeviceId(serverSentDeviceId);
        ((AuthSessionStore) sessionStore).savePwdValue(serverSentPwdValue);
        Logger.i(" apiUserLogInResponse.toString() : " + apiUserLogInResponse.toString() + " User : " + apiUserLogInResponse.getUser().toString());
        Logger.i(" serverSentDeviceId : " + serverSentDeviceId);
    }

    public void saveUserInfoForDeviceRegistrationWithoutLogin(String dataId, String deviceUID, UserInfoCallback userInfoCallback) {
        EpubApiService apiService = ((ReaderApplication) ReaderApplication.getApplicationInstance()).getApiService();
        // The one-element array lets the anonymous callback store the response body in a local
        // that must be final.
        final DeviceDataUpdate[] result = {null};
        // The Retrofit call is asynchronous, so this method returns at once and userInfoCallback
        // is called once, later, with the outcome.
        apiService.establishUserSessionWithoutLogin(dataId, deviceUID).enqueue(new Callback<DeviceDataUpdate>() {

            @Override
            public void onFailure(Call<DeviceDataUpdate> call, Throwable throwable) {
                userInfoCallback.infoSavingFailed();
            }

            @Override
            public void onResponse(Call<DeviceDataUpdate> call, Response<DeviceDataUpdate> response) {
                // A non-2xx response is logged and reported as a failure.
                if (!response.isSuccessful()) {
                    AppConstants.searchQuery = "ReaderLog: Failed establishUserSession()";
                    Logger.e(AppConstants.searchQuery);
                    userInfoCallback.infoSavingFailed();
                    return;
                }
                result[0] = response.body();
                if (result[0] != null) {
                    // Saves the device id as a string and the access token as the server session
                    // token. That makes isLoggedIn true wherever only a token is required. The
                    // callback runs before the logging.
                    String serverSentDeviceId = String.valueOf(result[0].getDevice());
                    ((AuthSessionStore) sessionStore).saveDeviceId(serverSentDeviceId);
                    ((AuthSessionStore) sessionStore).saveServerSessionToken(result[0].getAccess_token());
                    userInfoCallback.userInfoSaved();
                    Logger.i(" deviceId[0].toString() : " + result[0].toString());
                    Logger.i(" serverSentDeviceId : " + serverSentDeviceId);
                } else {
                    AppConstants.searchQuery = "server sent deviceId is not ok";
                    Logger.e(AppConstants.searchQuery);
                    userInfoCallback.infoSavingFailed();
                }
            }
        });
    }

    public void setHasWarningScreenShownButDidNotConnectSocial(boolean shown) {
        ((AuthSessionStore) sessionStore).setHasWarningScreenShownButDidNotConnectSocial(shown);
    }

    /**
     * Migrates a legacy session. If the old session token key exists, it reads the old user JSON,
     * device id, pwd flag and start time, removes the old keys, re-saves everything through
     * AuthManager and then starts SSO sign-in. Otherwise SSO sign-in runs only when the
     * previous-user SSO flag reads false.
     */
    public void setNormenoAccountKitFromOldFacebookAccountKitIfExists(Context context) {
        String token = PreferenceHelper.readString(context, "LOGGED_IN_APP_USER_SERVER_SESSION_TOKEN", null);
        if (token != null) {
            String appUserJson = PreferenceHelper.readString(context, "LOGGED_IN_APP_USER", null);
            String deviceIdValue = PreferenceHelper.readString(context, "LOGGED_IN_APP_USER_SERVER_SENT_DEVICE_ID_KEY", null);
            // The pwd flag defaults to "false" and the start time to -1 when absent.
            String pwdValue = PreferenceHelper.readString(context, "LOGGED_IN_APP_USER_SERVER_SENT_PWD_KEY", "false");
            long sessionStartTime = PreferenceHelper.readLong(context, "session_start_time", -1);
            // The old keys are cleared before the values are re-saved below, so afterwards only
            // the AuthManager store holds the session.
            PreferenceHelper.removeKey(context, "LOGGED_IN_APP_USER");
            PreferenceHelper.removeKey(context, "LOGGED_IN_APP_USER_SERVER_SESSION_TOKEN");
            PreferenceHelper.removeKey(context, "session_start_time");
            PreferenceHelper.removeKey(context, "LOGGED_IN_APP_USER_ACCOUNT_KIT_ACCESS_TOKEN");
            ((AuthSessionStore) sessionStore).saveAppUserOnAccountKitMigration(appUserJson, token, Integer.parseInt(deviceIdValue), Boolean.parseBoolean(pwdValue));
            ((AuthSessionStore) sessionStore).saveServerSessionToken(token);
            ((AuthSessionStore) sessionStore).saveSessionStartTimeOnAccountKitMigration(sessionStartTime);
            // The endpoint is the boitoi.api.url system property, or its default, followed by
            // "users/v1/sso-user/". On failure the previous-user flag is set to false, so the next
            // call of this method takes the else branch and tries again. On success the flag is
            // removed, so it reads true and no retry happens.
            UserSessionManager.getInstance().signInToSSOAccountForExistingUser(System.getProperty("boitoi.api.url", "https://api.reader.example/") + "users/v1/sso-user/", new ExistingUserSignInCallback() {
                @Override
                public void signInFailed() {
                    Logger.d("SSO sign In Failed for existing logged in user");
                    ((AuthSessionStore) sessionStore).setIsSSOLoggedInForPrevUser(false);
                }

                @Override
                public void signInNotNeeded() {
                    Logger.d("SSO sign In not needed for existing logged in user");
                }

                @Override
                public void signInSuccess() {
                    Logger.d("SSO sign In Success for existing logged in user on first update");
                    ((AuthSessionStore) sessionStore).removeIsSSOLoggedInForPrevUser();
                }
            });
            Logger.d("setting new Reader Account Kit value from old Facebook Account Kit");
        } else if (!((AuthSessionStore) sessionStore).isSSOLoggedInForPrevUser()) {
            // Same endpoint and flag handling as the migration branch; only the success log text
            // differs.
            UserSessionManager.getInstance().signInToSSOAccountForExistingUser(System.getProperty("boitoi.api.url", "https://api.reader.example/") + "users/v1/sso-user/", new ExistingUserSignInCallback() {
                @Override
                public void signInFailed() {
                    Logger.d("SSO sign In Failed for existing logged in user");
                    ((AuthSessionStore) sessionStore).setIsSSOLoggedInForPrevUser(false);
                }

                @Override
                public void signInNotNeeded() {
                    Logger.d("SSO sign In not needed for existing logged in user");
                }

                @Override
                public void signInSuccess() {
                    Logger.d("SSO sign In Success for existing logged in user on not first update");
                    ((AuthSessionStore) sessionStore).removeIsSSOLoggedInForPrevUser();
                }
            });
        }
    }

    /**
     * logout also resets this flag to false.
     */
    public void setShouldShowSkipButtonInMainApp(boolean show) {
        ((AuthSessionStore) sessionStore).setShouldShowSkipButtonInMainApp(show);
    }

    public boolean shouldShowSkipButtonInMainApp() {
        return ((AuthSessionStore) sessionStore).shouldShowSkipButtonInMainApp();
    }

    public void signInToSSOAccountForExistingUser(String url, ExistingUserSignInCallback existingUserSignInCallback) {
        ((AuthSessionStore) sessionStore).signInToSSOAccountForExistingUser(url, existingUserSignInCallback);
    }
}
