/*
 * Hands a new-book push to the Firebase messaging service built by Robolectric. The test checks
 * the notification it posts, that notification's title and the intent it opens, then sends the
 * same push again and checks that nothing more is posted. A second test sends an FCM token through
 * the helper and waits for a device id to appear in app preferences. setUp points the notification
 * URL at a local test server, and tearDown stops the server.
 */
package com.normeno.app.epub.ui.firebasenotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.dialog.FcmNotificationHelper;
import backend.BackendServer;
import ui.AppPreferences;

/**
 * J26: a new-book push shows one notification that opens the book (a repeat push of the same book
 * is not shown again), and the FCM token registers the device with the notification server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        // This URL includes the "api/" path, unlike the base-only URLs set in the other tests.
        System.setProperty("boitoi.notification.url", "http://127.0.0.1:" + server.port() + "/api/");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("boitoi.notification.url");
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and idling the main looper each time, roughly five
     * seconds. It returns quietly on timeout and leaves the verdict to the caller's assertions.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newBookPushIsShownOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The payload is a JSON string under "custom". Its click value "book#101" gives the type
        // "book" and the id 101 checked below.
        RemoteMessage push = new RemoteMessage("/topics/tp-new-book",
                Collections.singletonMap("custom", "{\"click\":\"book#101\",\"title\":\"The River Road\",\"details\":\"New book\"}"), null);

        // create() runs the service's onCreate before any message is delivered.
        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        service.onMessageReceived(push);
        waitFor(() -> shadowOf(manager).size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("The River Road", shadowOf(shown).getContentTitle().toString());
        // The saved intent inside the content PendingIntent carries the extras the opened screen
        // reads.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(101, open.getIntExtra("notifications_id_for_boitoi", -1));
        assertEquals("book", open.getStringExtra("notification_type_intent"));

        // The shown push is stored, so the same book pushed again stays silent.
        waitFor(() -> service.pushedBookDao.getPushedItemFromBookId(101, "book") != null);
        // The repeat is sent only once the stored record is visible, so it cannot overtake the
        // first push's save.
        service.onMessageReceived(push);
        // A fixed wait and idle give a second notification time to appear, and a count still at 1
        // shows it was not posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void fcmTokenRegistersTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FcmNotificationHelper.sendFcmTokenToServer(app, "fcm-token-1");
        // Success of the registration shows only as a device id stored in preferences.
        waitFor(() -> new AppPreferences(app).getDeviceId() != null);
        assertNotNull(new AppPreferences(app).getDeviceId());
    }
}
