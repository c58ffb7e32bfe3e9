/*
 * WorkManager job that posts a local notification once at least seven whole days have passed since
 * the last book was closed. doWork first makes sure the notification channel exists, caching that
 * in AppPreferences so creation is tried again only until it succeeds, then calls
 * sendNotReadReminder. A posted notification opens AppMainActivity with extras marking it as a
 * local not-read notification, and an analytics event and a push counter are recorded.
 */
package com.normeno.app.epub.util.worker;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.dialog.FcmNotificationHelper;
import app.session.UserSessionManager;

import com.normeno.app.epub.ui.AppMainActivity;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;

import normeno.boitoi.R;

import ui.AppPreferences;

public final class NotReadXDaysNotificationWorker extends CoroutineWorker {

    /**
     * Context handed in by WorkManager, used for preferences, resources and notification calls.
     */
    public final Context appContext;

    public NotReadXDaysNotificationWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);

        this.appContext = context;
    }

    /**
     * Returns true only if a notification was posted; false means the reminder was not due yet.
     */
    public final boolean sendNotReadReminder() {
        long currentTime = System.currentTimeMillis();
        long closingTimeOfLastReadBook = new AppPreferences(appContext).getClosingTimeOfLastReadBook();

        long diff = currentTime - closingTimeOfLastReadBook;
        // toDays truncates, so 6 days 23 hours gives 6 and no reminder, while exactly 7 days gives
        // 7.
        long dayCount = TimeUnit.MILLISECONDS.toDays(diff);

        if (dayCount >= 7L) {
            // A random id in 0..9999 serves as both notification id and PendingIntent request
            // code, so a repeat draw of the same value replaces the earlier notification and
            // updates its intent.
            int notificationId = (int) (new Random().nextFloat() * 10000f);

            Intent intent = new Intent(appContext, AppMainActivity.class);
            intent.putExtra("is_from_notification", true);
            intent.putExtra("intent_is_from_local_notification", true);
            intent.putExtra("notification_type_intent", "NOT_READ_LAST_X_DAYS_NOTIFICATION_CHANNEL");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PendingIntent pendingIntent;
            int pendingIntentFlags;
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is
            // added there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            } else {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            pendingIntent = PendingIntent.getActivity(appContext, notificationId /* Request code */, intent,
                    pendingIntentFlags
            );

            int userId = UserSessionManager.getInstance().getUserID();
            // The parity of the user id (-1 when signed out) picks message 0 or 1, so the string array needs at least
            // two entries.
            int notReadXDaysNotificationVariant = Math.floorMod(userId, 2);

            String[] bookReadReminderArray = appContext
                    .getResources()
                    .getStringArray(R.array.book_read_reminder_array);

            String notReadText = bookReadReminderArray[notReadXDaysNotificationVariant];

            String title = appContext.getString(R.string.you_have_not_read_anything_last_x_days);
            String body = notReadText;
            intent.putExtra("title", title);
            intent.putExtra("body", body);
            // The variant is reported 1-based, as 1 or 2, both here and in the analytics event.
            intent.putExtra("variant", notReadXDaysNotificationVariant + 1);


            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(appContext, appContext.getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.drawable.ic_notifications)
                            .setContentTitle(title)
                            .setVibrate(new long[0])
                            .setAutoCancel(true)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentIntent(pendingIntent)
                            .setChannelId(appContext
                                    .getString(R.string.default_notification_channel_id))
                            .setContentText(body);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // before Android O the priority is set on the notification itself
                notificationBuilder.setPriority(4);
            }

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext);
            notificationManager.notify(
                    notificationId, /* ID of notification */
                    notificationBuilder.build()
            );

            AnalyticsManager.Companion.getInstance(appContext).sendEvent("notification_sent",
                    EventJsonBuilder.getNotificationSentJSONObject(
                            "7_days_not_opened",
                            notReadXDaysNotificationVariant + 1,
                            "book_read_engagement")
            );

            // Counts each reminder posted toward the same user property the cart reminder
            // increments.
            AnalyticsManager.Companion.getInstance(appContext).incrementUserProperties("- Push Sent", 1);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object doWork(Continuation<? super Result> continuation) {
        if (new AppPreferences(appContext).isNotReadInLastXDaysNotificationChannelCreated()) {
            // Whether a reminder goes out is decided by sendNotReadReminder; a reminder that is
            // not yet due maps to Result.failure().
            return sendNotReadReminder() ? Result.success() : Result.failure();
        } else {
            boolean channelCreated = FcmNotificationHelper.createNotificationChannel(
                    this.getApplicationContext(),
                    appContext.getString(R.string.default_notification_channel_name),
                    appContext.getString(R.string.default_notification_channel_id),
                    "",
                    NotificationManager.IMPORTANCE_HIGH,
                    appContext.getString(R.string.general_notification_group)
            );
            // Storing the result means a failed creation is retried on the next run, while a
            // success skips this branch from then on.
            new AppPreferences(appContext).setNotReadInLastXDaysNotificationChannelCreated(channelCreated);
            if (!channelCreated) {
                return Result.failure();
            } else {
                return sendNotReadReminder() ? Result.success() : Result.failure();
            }
        }


    }
}
