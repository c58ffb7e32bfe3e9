/*
 * Runs AuthManager's phone sign-in and token refresh against a local BackendServer seeded from a
 * JSON file. setUp points the auth URL property and ApiClient at that server, clearing ApiClient's
 * static retrofit and apiService so they are rebuilt for the new port. It also fakes the manifest
 * API key and the signing certificate the manager reads, and logs out so each test starts signed
 * out. Answers arrive on the main thread, so answered() idles the main looper while it waits on a
 * latch, and refresh() turns whichever RefreshTokenCallbacks method fires into a short string.
 */
package com.normeno.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.normeno.account.Interfaces.GetUserCallback;
import com.normeno.account.Interfaces.OtpVerifyCallBack;
import com.normeno.account.Interfaces.RefreshTokenCallbacks;
import com.normeno.account.model.DataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import account.network.ApiClient;
import backend.BackendServer;

/**
 * Phone sign-in and the session rules of AuthManager against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerSessionTest {

    private BackendServer server;
    private Application app;
    private AuthManager auth;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, which is read back through port().
        server = BackendServer.start(0, "stubs/backend/seed.json");
        base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("boitoi.auth.url", base);
        ApiClient.retrofit = null;
        ApiClient.apiService = null;
        app = RuntimeEnvironment.getApplication();
        // an installed app has its API key in the manifest and a signing certificate
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("API_KEY", "key");
        info.signatures = new Signature[]{new Signature("308201a2")};
        auth = AuthManager.getInstance();
        // AuthManager is a singleton, so it is bound again to this test's application each time.
        auth.initializeAccountKitInApplication(() -> app);
        // The singleton outlives each test, so logout clears any token an earlier test saved.
        auth.logout();
    }

    @After
    public void tearDown() {
        // Clearing ApiClient again keeps a later test from reusing a client bound to the stopped
        // server's port.
        server.stop();
        System.clearProperty("boitoi.auth.url");
        ApiClient.retrofit = null;
        ApiClient.apiService = null;
    }

    @Test
    public void otpSignInKeepsTheSession() throws Exception {
        String phone = "+8801722222222";
        AtomicReference<String> token = new AtomicReference<>();
        CountDownLatch requested = new CountDownLatch(1);
        // Every callback counts the latch down, so an error or failure also ends the wait, but
        // only onSuccess stores the token that the next assertion requires.
        auth.otpRequestForVerification(app, phone, new OtpVerifyCallBack() {
            @Override
            public void onSuccess(String toBeSentToken, boolean canInputOtp) {
                token.set(toBeSentToken);
                requested.countDown();
            }

            @Override
            public void onError() {
                requested.countDown();
            }

            @Override
            public void onFailure() {
                requested.countDown();
            }
        });
        assertTrue(answered(requested));
        assertNotNull(token.get());

        // The OTP is read back from the server with lastOtp and posted with the token from the
        // request step; execute() makes the call synchronous.
        DataModel session = ApiClient.getAPIService("").postRequestForLoginViaOTP(phone, server.lastOtp(phone), token.get(), 1, null, null).execute().body();
        auth.saveAuthenticationToken(session.getAccess_token());
        auth.savemSsoToken(session.getSso_token());

        assertTrue(auth.isLoggedIn());
        // getAuthenticationToken returns the saved token with a "JWT " prefix.
        assertEquals("JWT " + session.getAccess_token(), auth.getAuthenticationToken());
        assertEquals(session.getSso_token(), auth.getmSsoToken());
        auth.logout();
        assertFalse(auth.isLoggedIn());
    }

    @Test
    public void theTokenIsRefreshedOnlyAfterADay() throws Exception {
        // A fresh password sign-in starts a new session, so the first refresh is answered as not
        // needed.
        DataModel session = ApiClient.getAPIService("").postRequestForLoginViaPassword("+8801700000001", "rina-pass", "t", 1, "key").execute().body();
        auth.saveAuthenticationToken(session.getAccess_token());
        String refreshUrl = base + "api/users/v1/token/refresh/";

        assertEquals("not needed", refresh(refreshUrl));

        // Moving the session start 25 hours back (25 * 60 * 60 * 1000 ms) passes the one-day mark,
        // so the next refresh runs and replaces the token.
        auth.saveJWTSessionStartTime(System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        assertEquals("success", refresh(refreshUrl));
        assertFalse(("JWT " + session.getAccess_token()).equals(auth.getAuthenticationToken()));
    }

    /** The answers arrive on the main thread, so it runs while the test waits for them. */
    private static boolean answered(CountDownLatch latch) throws InterruptedException {
        // At most 200 waits of 50 ms, about 10 seconds, with the looper idled between waits so
        // queued callbacks get to run.
        for (int i = 0; i < 200 && !latch.await(50, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A count of 0 means a callback fired; false means the wait ran out.
        return latch.getCount() == 0;
    }

    private String refresh(String url) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        auth.refreshInfo(url, new RefreshTokenCallbacks() {
            private void set(String s) {
                // compareAndSet keeps only the first outcome if more than one callback fires.
                outcome.compareAndSet(null, s);
                done.countDown();
            }

            @Override
            public void onTokenExpired() {
                set("expired");
            }

            @Override
            public void onTokenRefreshNotNeeded() {
                set("not needed");
            }

            @Override
            public void onTokenRefreshSuccess() {
                set("success");
            }

            @Override
            public void onTokenRefreshFailed() {
                set("failed");
            }

            @Override
            public void onTokenRefreshError() {
                set("error");
            }
        }, new GetUserCallback() {
            @Override
            public String getUserSuccess(JsonObject response) {
                // These tests use no user details, so both user callbacks do nothing.
                return null;
            }

            @Override
            public void getUserFailed() {
            }
        }, false);
        // A callback that never arrives fails the test here rather than returning null.
        assertTrue(answered(done));
        return outcome.get();
    }
}
