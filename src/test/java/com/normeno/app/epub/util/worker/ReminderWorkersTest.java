/*
 * Runs two reminder workers directly through the helpers in BackupCleanerWorkerTest and checks
 * each result and the notifications posted. The cart reminder fails with an empty cart and
 * succeeds once a cart row exists. The not-read reminder fails six days after the last read book
 * was closed and succeeds at eight.
 */
package com.normeno.app.epub.util.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.util.worker.backup.BackupCleanerWorkerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.model.BookSummary;
import ui.AppPreferences;

/** The reminder workers the main screen schedules: each posts only when its condition holds. */
@RunWith(RobolectricTestRunner.class)
public class ReminderWorkersTest {

    /**
     * One application context serves the workers, the database and the notification manager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every notification posted so far through the shadowed manager, in posting order.
     */
    private Notification[] posted() {
        return Shadows.shadowOf(context.getSystemService(NotificationManager.class))
                .getAllNotifications().toArray(new Notification[0]);
    }

    @Test
    public void cartReminderPostsOnlyForAFilledCart() throws Exception {
        // With no cart rows the worker returns failure and posts nothing.
        assertEquals(ListenableWorker.Result.failure(), BackupCleanerWorkerTest.run(
                new XBooksInCartNotificationWorker(context, BackupCleanerWorkerTest.params(Data.EMPTY))));
        assertEquals(0, posted().length);

        BookSummary book = new BookSummary();
        book.setBookId("12");
        // One cart row is inserted, so the posted title is expected to contain the count "1".
        RidmeDatabase.getDatabase(context).cartItemDao().insertAllItem(Collections.singletonList(book));
        assertEquals(ListenableWorker.Result.success(), BackupCleanerWorkerTest.run(
                new XBooksInCartNotificationWorker(context, BackupCleanerWorkerTest.params(Data.EMPTY))));
        assertTrue(posted()[0].extras.getString(Notification.EXTRA_TITLE).contains("1"));
    }

    @Test
    public void notReadReminderWaitsSevenWholeDays() throws Exception {
        AppPreferences preferences = new AppPreferences(context);
        // At six days the worker fails and at eight it succeeds, so its threshold lies between the
        // two.
        preferences.setClosingTimeOfLastReadBook(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6));
        assertEquals(ListenableWorker.Result.failure(), BackupCleanerWorkerTest.run(
                new NotReadXDaysNotificationWorker(context, BackupCleanerWorkerTest.params(Data.EMPTY))));

        preferences.setClosingTimeOfLastReadBook(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        assertEquals(ListenableWorker.Result.success(), BackupCleanerWorkerTest.run(
                new NotReadXDaysNotificationWorker(context, BackupCleanerWorkerTest.params(Data.EMPTY))));
        // Only the successful run posted, giving exactly one notification.
        assertEquals(1, posted().length);
    }
}
