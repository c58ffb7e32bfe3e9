/*
 * Checks the book download path end to end on Robolectric, with a local BackendServer standing in
 * for the API and reached through the boitoi.api.url system property. The test registers the
 * device to get a session and claims book 104. It then calls BookDownloader and polls the reader
 * database until a download id appears. Finally it checks the request the shadow DownloadManager
 * received. Setup and teardown set and clear both the property and the server for each test.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normeno.account.AuthManager;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.ui.AppMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.readium.sdk.android.launcher.ReaderDatabase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;


import app.session.UserInfoCallback;
import app.session.UserSessionManager;
import backend.BackendServer;

/** J18: a download asks the backend for the book's file and hands it to the system DownloadManager. */
@RunWith(RobolectricTestRunner.class)
public class BookDownloadTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        System.setProperty("boitoi.api.url", "http://127.0.0.1:" + server.port() + "/");
        // Sets the context FirebaseRemoteConfig uses, before the main activity is built.
        FirebaseRemoteConfig.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("boitoi.api.url");
        // the device session lives in AuthManager, which outlives this test
        AuthManager.getInstance().logout();
    }

    @Test
    public void ownedBookIsEnqueuedForDownload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // On a device Retrofit answers on the main thread, where the app's callbacks show toasts.
        ReaderApplication app = (ReaderApplication) context;
        Handler main = new Handler(Looper.getMainLooper());
        // Called once so that app.retrofit exists before it is copied below.
        app.getApiService();
        // newBuilder copies the Retrofit setup but delivers callbacks through main::post, so they
        // run only when the main looper is idled.
        app.retrofit = app.retrofit.newBuilder().callbackExecutor(main::post).build();
        // Drops the service made from the old Retrofit, so later getApiService calls do not reuse
        // it.
        app.apiService = null;
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // Runs the tasks the activity's setup posted to the main looper.
        ShadowLooper.idleMainLooper();
        // the device gets its session from the backend
        CountDownLatch saved = new CountDownLatch(1);
        UserSessionManager.getInstance().saveUserInfoForDeviceRegistrationWithoutLogin("", "device-18", new UserInfoCallback() {
            @Override public void infoSavingFailed() { }
            @Override public void userInfoSaved() { saved.countDown(); }
        });
        // Polls up to 250 times at 20 ms each, about 5 seconds, idling the main looper every round
        // so that posted Retrofit callbacks can run and count the latch down.
        for (int i = 0; i < 250 && saved.getCount() > 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // If the wait ran out, this assert fails; the loop itself does not.
        assertTrue(UserSessionManager.getInstance().isLoggedIn());
        // the free book 104 is claimed first, as its detail page does
        assertTrue(app.getApiService().getDownloadInfo("104", null, "false", "true").execute().isSuccessful());

        ImageView logo = new ImageView(activity);
        TextView progressText = new TextView(activity);
        ProgressBar progress = new ProgressBar(activity);
        TextView info = new TextView(activity);
        BookDownloader.doAllTaskForBookDownload("104", "Small Hours", logo, progressText, progress, info,
                activity, false, null, null);
        // -1 is the value the loop treats as no download recorded yet.
        long downloadId = -1;
        // The same bounded polling as above; the database lookup takes the book id as an int, not
        // the string passed to the downloader.
        for (int i = 0; i < 250 && downloadId == -1; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            downloadId = ReaderDatabase.getInstance(context).getDownloadId(104);
        }

        assertTrue(downloadId != -1);
        // The shadow keeps each enqueued request, so the URI handed to the system can be read back
        // by its id.
        ShadowDownloadManager manager = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals("http://127.0.0.1:" + server.port() + "/files/book-104.epub",
                shadowOf(manager.getRequest(downloadId)).getUri().toString());
    }
}
