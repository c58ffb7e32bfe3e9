/*
 * Runs one-time-code sign-in through an AuthApi built directly with Retrofit, so no static client
 * state is involved, then uses the issued access token to read the signed-in user. A fresh
 * BackendServer from the seed file serves the test and is stopped afterwards.
 */
package account.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.normeno.account.model.DataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Phone sign-in through AuthApi against the backend replacement: the code sent to the phone
 * signs in once and the token it issues names the account.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpLoginApiTest {

    private BackendServer server;
    private AuthApi api;
    /**
     * Kept because getUserMe is given a full address built from it rather than a relative path.
     */
    private String base;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        base = "http://127.0.0.1:" + server.port() + "/";
        api = new Retrofit.Builder().baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AuthApi.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void otpSignsInOnceAndTheTokenNamesTheUser() throws Exception {
        String phone = "+8801700000002";
        api.postRequestForOTP(phone, "0", "device", "key", false).execute();
        String otp = server.lastOtp(phone);
        // Chooses 000001 when the real code is 000000 and 000000 otherwise, so the first attempt
        // is always wrong.
        String wrong = "000000".equals(otp) ? "000001" : "000000";
        assertEquals(401, api.postRequestForLoginViaOTP(phone, wrong, "device", 1, null, null).execute().code());

        DataModel session = api.postRequestForLoginViaOTP(phone, otp, "device", 1, null, null).execute().body();
        assertNotNull(session.getAccess_token());
        assertEquals(401, api.postRequestForLoginViaOTP(phone, otp, "device", 1, null, null).execute().code());

        // The header value is the JWT prefix plus the access token; the seeded account for this
        // phone is Sajid, and a token the server never issued gets 401.
        JsonObject me = api.getUserMe(base + "api/users/v1/me/", "JWT " + session.getAccess_token()).execute().body();
        assertEquals("Sajid", me.get("name").getAsString());
        assertEquals(401, api.getUserMe(base + "api/users/v1/me/", "JWT unknown").execute().code());
    }
}
