/*
 * Drives phone and OTP sign-in through the login and account activities against a local test
 * server, then checks the session the app keeps and, for a new number, the profile onboarding.
 * Each next activity is built by hand from the intent the previous one started, since Robolectric
 * only records started activities. setUp points the auth and API URLs at the server, clears the
 * cached API client, gives the package manifest metadata and a signature, and logs out. tearDown
 * reverses this, and await polls the main looper through each asynchronous step.
 */
package com.normeno.app.epub.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.normeno.account.AuthManager;
import com.normeno.account.EditProfileActivity;
import com.normeno.account.EnterNameFragment;
import com.normeno.account.UploadImageFragment;
import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.fragments.OtpVerifyFragment2;
import com.normeno.account.fragments.WelcomeSignInFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

import account.network.ApiClient;
import app.resources.ViewIds;
import app.session.UserSessionManager;
import backend.BackendServer;

/**
 * J9: phone sign-in through the login screen: the number is entered, the OTP the
 * backend replacement sent is typed in, and the app keeps the session it then establishes.
 * J10: a new user's profile onboarding sends the name to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /**
     * Started per test on a free port. It also reports the last OTP it issued for a phone number.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        String base = "http://127.0.0.1:" + server.port() + "/";
        // Auth and API requests go to the same server, so both properties get the same base.
        System.setProperty("boitoi.auth.url", base);
        System.setProperty("boitoi.api.url", base);
        // The Retrofit client and service are kept in static fields, and they are cleared so the
        // next use builds them with the URLs just set.
        ApiClient.retrofit = null;
        ApiClient.apiService = null;
        // an installed app has its API key in the manifest and a signing certificate
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The metadata bundle is replaced with one that holds only the API_KEY entry.
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("API_KEY", "key");
        // A one-element signature array, so code that reads the signing certificate finds one.
        info.signatures = new Signature[]{new Signature("308201a2")};
        // Logging out first means no session from another test is present before sign-in.
        AuthManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        AuthManager.getInstance().logout();
        server.stop();
        System.clearProperty("boitoi.auth.url");
        System.clearProperty("boitoi.api.url");
        // Cleared again, so a later test does not reuse a client bound to this stopped server.
        ApiClient.retrofit = null;
        ApiClient.apiService = null;
    }

    /** Runs the main looper (and its clock, for the result animations) until the condition holds. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Up to 200 rounds, each advancing the looper clock 100 ms and sleeping 50 ms. A
        // background reply therefore gets about 10 seconds of real time and 20 seconds of
        // simulated time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = value.get();
            // A value counts as ready when it is non-null and not Boolean.FALSE, so one helper
            // serves both lookups and conditions: a fragment lookup returns once non-null, a
            // condition once true.
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(50);
        }
        // After the last round the current value is returned even if it is not ready, and the
        // caller's assertion reports the failure.
        return value.get();
    }

    /**
     * Only a fragment whose view has been created counts, because callers click views inside it.
     * Returning null keeps await polling.
     */
    private static Fragment shown(androidx.fragment.app.FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    /** Opens the account screen from the login screen and signs in with the OTP the backend sent. */
    private LoginActivity signInWithOtp(String localNumber) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button starts the account activity. Its intent is captured and used to build that
        // activity, since nothing launches it on its own.
        login.loginButton.performClick();
        Intent accountScreen = await(() -> shadowOf(login).getNextStartedActivity());
        assertNotNull(accountScreen);

        NormenoAccount2Activity account = Robolectric.buildActivity(NormenoAccount2Activity.class, accountScreen).setup().get();
        WelcomeSignInFragment welcome = (WelcomeSignInFragment) await(() -> shown(account, WelcomeSignInFragment.class));
        welcome.binding.phoneNumberEditText.setText(localNumber);
        // The phone string is the country-code text shown on the form followed by the local
        // number. The same string keys lastOtp and is the expected stored phone.
        String phone = welcome.binding.onlyCountryCode.getText().toString() + localNumber;
        welcome.rootView.findViewById(ViewIds.next).performClick();

        View otpView = await(() -> shown(account, OtpVerifyFragment2.class)).requireView();
        ((EditText) otpView.findViewById(ViewIds.pinEditText)).setText(server.lastOtp(phone));
        // The typed code is the one the server recorded for this exact phone string.
        otpView.findViewById(ViewIds.next).performClick();

        // Sign-in is judged complete when a server session token appears, since verification
        // finishes asynchronously.
        assertTrue(await(() -> UserSessionManager.getInstance().getServerSessionToken() != null));
        assertEquals(phone, UserSessionManager.getInstance().getUserPhone());
        return login;
    }

    @Test
    public void phoneAndOtpSignInStoresTheSession() throws Exception {
        LoginActivity login = signInWithOtp("1700000001");
        assertTrue(AuthManager.getInstance(login).isLoggedIn());
        // The name is not entered during sign-in, so it comes from the server's account for this
        // number.
        assertEquals("Rina", UserSessionManager.getInstance().getAppUser().getName());
    }

    /** J10: a new number signs in without a name; the login button then opens the onboarding, whose name reaches the backend. */
    @Test
    public void newUsersNameReachesTheBackend() throws Exception {
        LoginActivity login = signInWithOtp("1811111111");
        // Pressed again after sign-in. For this number, which has no name yet, it leads to the
        // profile onboarding.
        login.loginButton.performClick();
        // (the phone-number hint picker the account screen asked for is passed over)
        Intent onboarding = await(() -> {
            // Started intents without a component, such as the hint picker, yield null, so await
            // keeps polling until an explicit activity intent appears. Each poll consumes one
            // recorded intent.
            Intent next = shadowOf(login).getNextStartedActivity();
            return next == null || next.getComponent() == null ? null : next;
        });
        assertEquals(EditProfileActivity.class.getName(), onboarding.getComponent().getClassName());

        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, onboarding).setup().get();
        EnterNameFragment name = (EnterNameFragment) await(() -> shown(profile, EnterNameFragment.class));
        name.firstNameEditText.setText("Nila");
        name.lastNameEditText.setText("Das");
        name.nextButton.performClick();
        UploadImageFragment picture = (UploadImageFragment) await(() -> shown(profile, UploadImageFragment.class));
        // Skipping the picture step completes the onboarding, which shows as the activity
        // finishing.
        picture.skipButton.performClick();

        assertTrue(await(() -> profile.isFinishing()));
        // Reads the user record straight from the server with the SSO token, so the check sees
        // what the server stored rather than local state.
        JsonObject me = ApiClient.getAPIService("").getUserMe(System.getProperty("boitoi.auth.url") + "api/users/v1/me/",
                "JWT " + AuthManager.getInstance(login).getmSsoToken()).execute().body();
        // First and last name arrive joined by one space in the server's name field.
        assertEquals("Nila Das", me.get("name").getAsString());
    }
}
