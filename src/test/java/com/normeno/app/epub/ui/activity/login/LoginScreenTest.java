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

import com.normeno.account.AuthManager;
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
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("boitoi.auth.url", base);
        System.setProperty("boitoi.api.url", base);
        ApiClient.retrofit = null;
        ApiClient.apiService = null;
        // an installed app has its API key in the manifest and a signing certificate
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("API_KEY", "key");
        info.signatures = new Signature[]{new Signature("308201a2")};
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("boitoi.auth.url");
        System.clearProperty("boitoi.api.url");
        ApiClient.retrofit = null;
        ApiClient.apiService = null;
    }

    /** Runs the main looper (and its clock, for the result animations) until the condition holds. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(50);
        }
        return value.get();
    }

    @Test
    public void phoneAndOtpSignInStoresTheSession() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginButton.performClick();
        Intent accountScreen = await(() -> shadowOf(login).getNextStartedActivity());
        assertNotNull(accountScreen);

        NormenoAccount2Activity account = Robolectric.buildActivity(NormenoAccount2Activity.class, accountScreen).setup().get();
        WelcomeSignInFragment welcome = (WelcomeSignInFragment) await(() ->
                account.getSupportFragmentManager().findFragmentByTag(WelcomeSignInFragment.TAG));
        welcome.binding.phoneNumberEditText.setText("1700000001");
        String phone = welcome.binding.onlyCountryCode.getText().toString() + "1700000001";
        welcome.rootView.findViewById(ViewIds.next).performClick();

        Fragment otpScreen = await(() -> account.getSupportFragmentManager().findFragmentByTag(OtpVerifyFragment2.Companion.getTAG()));
        View otpView = otpScreen.requireView();
        ((EditText) otpView.findViewById(ViewIds.pinEditText)).setText(server.lastOtp(phone));
        otpView.findViewById(ViewIds.next).performClick();

        assertTrue(await(() -> UserSessionManager.getInstance().getServerSessionToken() != null));
        assertTrue(AuthManager.getInstance(login).isLoggedIn());
        assertEquals(phone, UserSessionManager.getInstance().getUserPhone());
    }
}
