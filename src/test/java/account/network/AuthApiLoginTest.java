/*
 * Drives phone sign-in through the static ApiClient against a local BackendServer seeded from
 * stubs/backend/seed.json. It checks that a one-time code signs in exactly once and that password
 * sign-in checks the password. Each test gets a fresh server on a free port. Setup points the
 * client at that server through a system property and clears the client's cached Retrofit and
 * service so getAPIService builds them anew; teardown undoes both.
 */
package account.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.normeno.account.model.DataModel;
import com.normeno.account.model.RequestOtpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import retrofit2.Response;

/**
 * Phone sign-in through the account API client against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthApiLoginTest {

    private BackendServer server;
    private AuthApi api;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, and port() then reports the one it bound,
        // which goes into the URL.
        server = BackendServer.start(0, "stubs/backend/seed.json");
        System.setProperty("boitoi.auth.url", "http://127.0.0.1:" + server.port() + "/");
        // Both static caches must be cleared, or getAPIService could hand back a client built for
        // an earlier test's server.
        ApiClient.retrofit = null;
        ApiClient.apiService = null;
        api = ApiClient.getAPIService("1.0");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("boitoi.auth.url");
        ApiClient.retrofit = null;
        ApiClient.apiService = null;
    }

    @Test
    public void otpLoginIssuesTokensOnlyForTheSentCode() throws Exception {
        String phone = "+8801711111111";
        Response<RequestOtpResponse> otp = api.postRequestForOTP(phone, "1700000000000", "token", "key", false).execute();
        assertTrue(otp.body().getCanInputOtp());
        String code = server.lastOtp(phone);

        // Picks a code that surely differs from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        Response<DataModel> rejected = api.postRequestForLoginViaOTP(phone, wrong, "token", 1, null, null).execute();
        assertEquals(401, rejected.code());

        DataModel session = api.postRequestForLoginViaOTP(phone, code, "token", 1, null, null).execute().body();
        assertNotNull(session.getAccess_token());
        assertNotNull(session.getSso_token());
        assertEquals(phone, session.getSsoUser().getPhone());
        assertFalse(session.isHas_pwd());

        // a code is good for one sign-in only
        assertEquals(401, api.postRequestForLoginViaOTP(phone, code, "token", 1, null, null).execute().code());
    }

    @Test
    public void passwordLoginChecksThePassword() throws Exception {
        // The seeded account +8801700000001 rejects a wrong password with 401, and with the right
        // one returns a session naming Rina whose has_pwd flag is set, unlike the code-only
        // sign-in above.
        assertEquals(401, api.postRequestForLoginViaPassword("+8801700000001", "nope", "token", 1, "key").execute().code());
        DataModel session = api.postRequestForLoginViaPassword("+8801700000001", "rina-pass", "token", 1, "key").execute().body();
        assertEquals("Rina", session.getSsoUser().getName());
        assertTrue(session.isHas_pwd());
    }
}
