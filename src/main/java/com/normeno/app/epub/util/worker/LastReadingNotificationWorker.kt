/*
 * Builds and posts a reminder notification for the book used most recently, either an ebook from
 * the reader database or an audiobook from the app database, and then logs an analytics event.
 * doWork first makes sure the notification channel exists and then calls
 * showLastReadingNotification. That method fills the shared fields that sendNotification later
 * reads. If the cover looks like a local image file, it is decoded and the notification is sent at
 * once. Any other cover is posted to the main thread as a TaskRunnable holding the image URL and
 * this worker, and bitmapTarget then sends the notification.
 */
package com.normeno.app.epub.util.worker

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics.AnalyticsManager
import app.analytics.EventJsonBuilder
import app.bookdetails.TaskRunnable
import app.book.OfflineBook
import app.dialog.BookUtils
import app.dialog.FcmNotificationHelper
import app.dialog.TimeUtils
import app.session.UserSessionManager
import com.google.gson.Gson
import com.normeno.app.audio_book.model.AudioBookInDb
import com.normeno.app.epub.db.RidmeDatabase
import com.normeno.app.epub.model.GenericBookShelfModel
import com.normeno.app.epub.ui.AppMainActivity
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.app.NotificationCompat
import org.readium.sdk.android.launcher.ReaderDatabase
import androidx.appcompat.content.res.AppCompatResources
import normeno.boitoi.R
import java.util.Random
import ui.AppPreferences
import logging.Logger

class LastReadingNotificationWorker(
    private val context: Context,
    params: WorkerParameters
) :
    CoroutineWorker(context, params) {


    /**
     * Picks the newer book, fills the shared fields, and then either sends the notification or
     * hands off the cover load. It returns false only when neither an ebook nor an audiobook is
     * found. It also returns true after the last chapter is reached, and before an asynchronous
     * cover load finishes, so true does not mean a notification was shown.
     */
    fun showLastReadingNotification(): Boolean {

        // Once the hasReachedLastChapter preference is set, no reminder is built, but the method
        // still returns true.
        if (!AppPreferences(context).hasReachedLastChapter) {
            val lastReadEbook = ReaderDatabase.getInstance(context).lastReadEbook
            var lastReadBook: GenericBookShelfModel? = lastReadEbook
            val lastListenedAudioBook = RidmeDatabase.getDatabase(context).audioBookDao()
                .getLastListenedAudioBook(UserSessionManager.getInstance().userID)
            Logger.i("lastReadEbook: ${Gson().toJson(lastReadEbook)}")
            Logger.i("lastListenedAudioBook: ${Gson().toJson(lastListenedAudioBook)}")
            if (lastReadEbook != null && lastListenedAudioBook != null) {
                // The ebook's time is parsed from its coverPath field, while the audiobook's time
                // comes from lastClosingTime.
                val epubLastReadTimeStamp =
                    TimeUtils.INSTANCE.getTimeStampFromTimeString(lastReadEbook.coverPath)
                val audioBookLastReadTimeStamp =
                    TimeUtils.INSTANCE.getTimeStampFromTimeString(lastListenedAudioBook.lastClosingTime)
                lastReadBook = if (epubLastReadTimeStamp != null && audioBookLastReadTimeStamp != null) {
                    // Only a strictly greater timestamp picks the ebook, so a tie goes to the
                    // audiobook: 1000 against 1000 selects lastListenedAudioBook.
                    if (epubLastReadTimeStamp.toLong() > audioBookLastReadTimeStamp.toLong()) {
                        lastReadBook
                    } else {
                        lastListenedAudioBook
                    }
                } else {
                    // If either time string cannot be parsed, no book is chosen here.
                    null
                }
            } else if (lastReadBook != null) {
                // only the ebook was found; it stays the last read book
            } else if (lastListenedAudioBook != null) {
                lastReadBook = lastListenedAudioBook
            } else {
                return false
            }

            Logger.i("lastReadBook $lastReadBook")

            // Every later branch depends on this flag, and anything that is not an OfflineBook is
            // cast to AudioBookInDb.
            isEbook = lastReadBook is OfflineBook

            if (isEbook) {
                val book = lastReadBook as OfflineBook
                // For ebooks the remote flag comes from isPurchased, and sendNotification adds it
                // to the intent only for ebooks.
                isRemoteBook = book.isPurchased
                bookId = book.bookId
                bookName = book.title
                title =
                    context.getString(R.string.you_were_reading_x_want_to_finish, bookName)
                // An ebook's cover path is taken from its displayName.
                coverImagePath = book.displayName
            } else {
                val book = lastReadBook as AudioBookInDb
                bookId = book.bookId.toString()
                bookName = book.bookName
                title = context.getString(
                    R.string.you_were_listening_x_want_to_finish,
                    bookName
                )
                coverImagePath = book.coverImagePath
            }

            // Only paths ending in .jpg, .png or .jpeg are treated as local files, and anything
            // else goes through BookUtils.getImageUrl. The check is case-sensitive, so a path
            // ending in .JPG takes the remote branch.
            if (coverImagePath!!.endsWith(".jpg") || coverImagePath!!.endsWith(".png") || coverImagePath!!.endsWith(
                    ".jpeg"
                )
            ) {

                // cover is a local path.
                var bitmap = BitmapFactory.decodeFile(coverImagePath)
                // decodeFile gives null for a missing or unreadable file, so the placeholder
                // drawable is rendered at 100 by 200 pixels instead.
                if (bitmap == null) {
                    val placeHolderDrawable =
                        AppCompatResources.getDrawable(context, R.drawable.place_holder_for_book)
                    bitmap = placeHolderDrawable?.toBitmap(100, 200, Bitmap.Config.ARGB_8888)
                }

                val bitmapWithBorder =
                    addBorderToBitmap(bitmap!!, 100, ContextCompat.getColor(context, R.color.color_transparent_for_audio_book))

                sendNotification(context, bitmapWithBorder, bitmap)

            } else {
                val imgUrl = BookUtils.getImageUrl(coverImagePath)

                // The load is posted to the main looper and can finish after this method has
                // returned, so the notification is then sent from bitmapTarget.
                Handler(Looper.getMainLooper()).post(
                    TaskRunnable(
                        imgUrl,
                        this
                    )
                )
            }
        } else {
            Logger.i("Reached last chapter. don't show notification")
        }

        return true
    }

    /**
     * Shared state written by showLastReadingNotification and read by sendNotification, including
     * when sendNotification is called from the asynchronous bitmapTarget callbacks.
     */
    var isEbook = false
    var isRemoteBook = false
    var bookId: String? = null
    var title: String? = null
    var bookName: String? = null
    var coverImagePath: String? = null

    /**
     * Returns a new, larger bitmap with the source centred inside a thick frame of the given
     * colour. The width argument is multiplied by eight for both the added size and the stroke.
     * For example, with width 100 a 100 by 200 placeholder becomes 900 by 1000.
     */
    fun addBorderToBitmap(srcBitmap: Bitmap, width: Int, color: Int): Bitmap {
        val dstBitmap = Bitmap.createBitmap(
            srcBitmap.width + width * 8,
            srcBitmap.height + width * 8, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(dstBitmap)
        val paint = Paint()
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = width * 8.toFloat()
        paint.isAntiAlias = true
        // The rectangle is inset by width divided by eight using integer division, which is 12
        // pixels for width 100. The 800-pixel stroke is centred on that edge, so it covers the
        // whole 400-pixel margin, reaches past the canvas edge, and spills slightly into the image
        // area, which is drawn afterwards and stays on top.
        canvas.drawRect(
            Rect(
                width / 8,
                width / 8,
                canvas.width - width / 8,
                canvas.height - width / 8
            ), paint
        )
        // Offsetting by width times four, which is half the added size (400 pixels for width 100),
        // centres the source.
        canvas.drawBitmap(
            srcBitmap,
            width * 4f,
            width * 4f,
            null
        )
        return dstBitmap
    }


    @JvmField var bitmapTarget: Target = object : Target {
        override fun onBitmapLoaded(
            bitmap: Bitmap,
            from: Picasso.LoadedFrom
        ) {
            val bitmapWithBorder =
                addBorderToBitmap(bitmap, 100, ContextCompat.getColor(context, R.color.color_transparent_for_audio_book))

            sendNotification(context, bitmapWithBorder, bitmap)
        }

        // On failure the unframed placeholder is sent as both the big picture and the large icon.
        // If the drawable cannot be resolved, no notification is sent.
        override fun onBitmapFailed(
            e: Exception,
            errorDrawable: Drawable?
        ) {
            val placeHolderDrawable =
                ContextCompat.getDrawable(context, R.drawable.place_holder_for_book)
            if (placeHolderDrawable != null) {
                sendNotification(
                    context,
                    placeHolderDrawable.toBitmap(100, 200),
                    placeHolderDrawable.toBitmap(100, 200)
                )
            }
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable) {}
    }

    fun sendNotification(context: Context, bitmap: Bitmap, largeIcon: Bitmap) {

        val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(bitmap)

        // A random value from 0 to 9999 is used both as the notification ID and as the
        // PendingIntent request code, so reminders usually do not replace each other, though
        // repeats are possible.
        val notificationID = Random().nextFloat().times(10000).toInt()
        val intent = Intent(context, AppMainActivity::class.java)
        intent.putExtra("is_from_notification", true)
        intent.putExtra("intent_is_from_local_notification", true)
        intent.putExtra("last_read_book_id", bookId)
        intent.putExtra("audio_book_cover_image_path", coverImagePath)
        intent.putExtra(
            "notification_type_intent",
            "LAST_READING_NOTIFICATION_CHANNEL"
        )
        intent.putExtra("is_ebook", isEbook)
        if (isEbook) {
            intent.putExtra("is_remote_book", isRemoteBook)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.putExtra("title", title)
        intent.putExtra("body", bookName)

        intent.putExtra("variant", 1)

        // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
        // there. FLAG_UPDATE_CURRENT refreshes the extras when a matching PendingIntent with the
        // same request code already exists.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationID,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(
                context,
                context.getString(R.string.default_notification_channel_id)
            )
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle(title)
                .setLargeIcon(largeIcon)
                .setStyle(bigPictureStyle)
                .setVibrate(LongArray(0))
                .setAutoCancel(true)
                .setSound(
                    RingtoneManager.getDefaultUri(
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                )
                .setLights(
                    ContextCompat.getColor(context, R.color.app_color_secondary_bluish_for_text),
                    500,
                    500
                )
                .setContentIntent(pendingIntent)
                .setChannelId(context.getString(R.string.default_notification_channel_id))
                .setContentText(bookName)

        val notificationManager = androidx.core.app.NotificationManagerCompat.from(context)
        // Only API 24 and 25 get an explicit priority. From API 26 the importance of the channel
        // created in doWork applies instead, and below 24 no priority is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            // for android 7
            if (Build.VERSION.SDK_INT < 26 && Build.VERSION.SDK_INT >= 24) {
                notificationBuilder.setPriority(NotificationManager.IMPORTANCE_HIGH)
            }
        }
        notificationManager.notify(notificationID, notificationBuilder.build())

        val analyticsFactory = AnalyticsManager
        analyticsFactory.getInstance(context).sendEvent(
            "notification_sent",
            EventJsonBuilder.getNotificationSentJSONObject(
                "last_read_reminder",
                1,
                "book_read_engagement"
            )
        )
        analyticsFactory.getInstance(context)
            .incrementUserProperties("- Push Sent", 1)

    }

    override suspend fun doWork(): Result {

        // Channel creation runs only until it succeeds once, and that result is cached in a
        // preference. If creation fails, the flag stays false, this run fails, and the next run
        // tries again.
        if (AppPreferences(context).isLastReadingNotificationChannelCreated) {
            if (showLastReadingNotification()) {
                return Result.success()
            } else {
                return Result.failure()
            }
        } else {
            val isNotificationChannelCreated = FcmNotificationHelper.createNotificationChannel(
                applicationContext,
                context.getString(R.string.default_notification_channel_name),
                context.getString(R.string.default_notification_channel_id),
                "",
                NotificationManager.IMPORTANCE_HIGH,
                context.getString(R.string.general_notification_group)
            )
            AppPreferences(context).isLastReadingNotificationChannelCreated = isNotificationChannelCreated
            return if (isNotificationChannelCreated) {
                if (showLastReadingNotification()) {
                    Result.success()
                } else {
                    Result.failure()
                }
            } else {
                Result.failure()
            }
        }
    }
}
