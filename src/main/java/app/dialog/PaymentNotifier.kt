/*
 * Posts a local notification announcing a successful payment for a book. Tapping it opens
 * AppMainActivity with extras that mark it as coming from a local notification and carry the
 * title, body and book id. The fixed notification id means a later call replaces the earlier
 * payment notification instead of adding another.
 */
package app.dialog

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.normeno.app.epub.ui.AppMainActivity
import normeno.boitoi.R

class PaymentNotifier(val context: Context) {

  companion object {
    private const val NOTIFICATION_ID = 9191
  }

  val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

  fun showNotification(
      bookId: String,
      bookName: String
  ) {
    // FLAG_IMMUTABLE is added on Android 12 (S) and above, where a PendingIntent must declare its
    // mutability. FLAG_UPDATE_CURRENT with the fixed request code 1 makes the extras from the
    // latest call replace those in an existing PendingIntent.
    val pendingIntentFLag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    } else {
      PendingIntent.FLAG_UPDATE_CURRENT
    }
    val title = context.getString(R.string.payment_successful);
    val description = context.getString(R.string.your_payment_for_x_has_been_successful, bookName);
    val notificationData: MutableMap<String, String> = mutableMapOf()
    val notificationIntent =
        Intent(
            context,
            AppMainActivity::class.java,
        )

    notificationIntent.putExtra("is_from_notification", true)
    notificationIntent.putExtra("intent_is_from_local_notification", true)
    notificationIntent.putExtra("notification_type_intent", "GPAY_SUCCESS_NOTIFICATION_CHANNEL")
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    notificationData["title"] = title
    notificationData["body"] = description
    notificationData["id"] = bookId

    // The title, body and id reach the activity as plain string extras under those keys, the same
    // keys a remote notification payload would use.
    for ((key, value) in notificationData) {
      notificationIntent.putExtra(key, value)
    }

    notificationIntent.putExtra("variant", 1)
    val contentIntent =
        PendingIntent.getActivity(context, 1, notificationIntent, pendingIntentFLag)

    // On Android 8 and above the gpay_success_channel channel must already exist for the
    // notification to be shown; it is not created here.
    var builder =
        NotificationCompat.Builder(context, "gpay_success_channel")
            .setSmallIcon(R.drawable.ic_notifications)
            .setVibrate(LongArray(0))
            .setAutoCancel(true)
            .setSound(android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION))
            .setChannelId("gpay_success_channel")
            .setContentTitle(title)
            .setContentText(description)
            .setContentIntent(contentIntent)

    val buildNotification = builder.build()
    notificationManager.notify(NOTIFICATION_ID, buildNotification)
  }
}
