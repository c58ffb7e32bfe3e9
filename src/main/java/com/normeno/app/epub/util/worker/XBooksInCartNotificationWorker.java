/*
 * WorkManager job that posts a local notification when the cart holds at least one item, naming
 * the item count in its title. doWork first makes sure the notification channel exists,
 * remembering success in its own AppPreferences flag, then calls sendCartReminder. A posted
 * notification opens AppMainActivity with extras marking a cart reminder, and an analytics event
 * and a push counter are recorded.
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

import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.ui.AppMainActivity;

import java.util.Random;

import kotlin.coroutines.Continuation;

import normeno.boitoi.R;

import ui.AppPreferences;

public final class XBooksInCartNotificationWorker extends CoroutineWorker {

    /**
     * Context from WorkManager, used for the database, resources and notification calls.
     */
    public final Context appContext;

    /**
     * Returns true only when a notification was posted; an empty cart returns false without
     * posting or logging anything.
     */
    public final boolean sendCartReminder() {
        int count = RidmeDatabase.getDatabase(appContext).cartItemDao().getCartItemCount();
        String countInCart = String.valueOf(count);
        // The count round-trips through a String, and that string is also the format argument for
        // the title, so 3 items are passed as "3".
        if (Integer.parseInt(countInCart) > 0) {
            // A random id in 0..9999 is both notification id and request code, so an equal draw
            // replaces an earlier notification.
            int notificationId = (int) (new Random().nextFloat() * 10000f);
            String title = appContext.getString(
                    R.string.you_have_x_books_in_cart,
                    countInCart
            );

            String body = appContext.getString(
                    R.string.buy_now_to_start_reading
            );

            Intent intent = new Intent(appContext, AppMainActivity.class);
            intent.putExtra("is_from_notification", true);
            intent.putExtra("intent_is_from_local_notification", true);
            intent.putExtra("notification_type_intent", "X_BOOKS_IN_CART_NOTIFICATION_CHANNEL");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title", title);
            intent.putExtra("body", body);
            // Only one message variant exists here, so the variant is always 1, as in the
            // analytics event.
            intent.putExtra("variant", 1);

            PendingIntent pendingIntent;
            int pendingIntentFlags;
            // Android 12 and later require an explicit mutability flag on a PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            } else {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            pendingIntent = PendingIntent.getActivity(appContext, notificationId /* Request code */, intent,
                    pendingIntentFlags
            );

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
                            "cart_reminder",
                            1,
                            "purchase_engagement")
            );

            // Increments the same user property as the not-read reminder.
            AnalyticsManager.Companion.getInstance(appContext).incrementUserProperties("- Push Sent", 1);

            return true;
        } else {
            return false;
        }
    }

    public XBooksInCartNotificationWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
        this.appContext = context;
    }

    @Override
    public Object doWork(Continuation<? super Result> continuation) {
        if (new AppPreferences(appContext).isXBooksInCartNotificationChannelCreated()) {
            // An empty cart maps to Result.failure().
            return sendCartReminder() ? Result.success() : Result.failure();
        } else {
            boolean channelCreated = FcmNotificationHelper.createNotificationChannel(
                    this.getApplicationContext(),
                    appContext.getString(R.string.default_notification_channel_name),
                    appContext.getString(R.string.default_notification_channel_id),
                    "",
                    NotificationManager.IMPORTANCE_HIGH,
                    appContext.getString(R.string.general_notification_group)
            );
            // This flag is separate from the not-read worker's, though both create the same
            // channel id; saving false lets the next run retry.
            new AppPreferences(appContext).setXBooksInCartNotificationChannelCreated(channelCreated);
            if (!channelCreated) {
                return Result.failure();
            } else {
                return sendCartReminder() ? Result.success() : Result.failure();
            }
        }


    }
}
