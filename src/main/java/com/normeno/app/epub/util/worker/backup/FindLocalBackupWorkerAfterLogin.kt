/*
 * Runs the same local backup lookup after login, but records what it finds instead of returning
 * it. doWork shows a progress notification, reads the backup file with BackupFile.read if it
 * exists, and checks that its metadata userId matches the session user. On a match it stores the
 * file size and the metadata timestamp in default preferences and succeeds without output data.
 * Otherwise it fails and leaves the stored values as they were.
 */
package com.normeno.app.epub.util.worker.backup

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.dialog.BackupFileHelper
import app.session.UserSessionManager
import normeno.boitoi.R
import java.io.IOException

class FindLocalBackupWorkerAfterLogin(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    /**
     * Creates the channel again on every call and posts the message as the foreground
     * notification, but only on API 30 and below.
     */
    private suspend fun setProgressNotification(msg: String) {
        if (Build.VERSION.SDK_INT <= 30) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = applicationContext.getString(R.string.backup_channel_name)
                val importance = NotificationManager.IMPORTANCE_LOW
                val channel = NotificationChannel(
                    "normeno.boitoi.channel.backup_notification",
                    name,
                    importance
                )
                channel.setShowBadge(false)

                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                val notificationManager =
                    applicationContext.getSystemService(NotificationManager::class.java)!!
                notificationManager.createNotificationChannel(channel)
            }
            val notification: Notification = NotificationCompat.Builder(
                applicationContext, "normeno.boitoi.channel.backup_notification"
            )
                .setContentTitle("Local backup finder")
                .setTicker("Local backup finder")
                .setContentText(msg)
                .setSmallIcon(R.drawable.ic_notifications)
                .setOngoing(true).build()
            // Uses id 1902, the same id as FindLocalBackupWorker, so if both run, their messages
            // share one notification slot.
            setForeground(ForegroundInfo(1902, notification))
        }
    }

    @Throws(IOException::class)
    override suspend fun doWork(): Result {
        setProgressNotification("Finding local backup...")
        // The path is built by concatenation with no separator added, so the directory string must
        // end with one.
        val backupFile = java.io.File(BackupFileHelper.getBackupDirectory(applicationContext)+"normeno.boitoi.backup")
        val temp = if (backupFile.exists() && backupFile.isFile) {
            val backup = BackupFile.read(backupFile, applicationContext)
            backup
        } else {
            null
        }


        // The editor is opened before the check, but apply is only called on success, so a failed
        // lookup writes nothing.
        val pref = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
        return if (temp != null && ((temp.backupMetaData?.userId) == UserSessionManager.getInstance().userID)) {
            setProgressNotification("Found local backup...")
            // The stored size is BackupFile.fileSize, and the stored time is the timestamp from
            // the backup's metadata, not the file's modification time.
            pref.putLong("last_backup_size", temp!!.fileSize)
            pref.putLong("last_backup_time", temp!!.backupMetaData!!.timestamp)
            // Both keys go out in one asynchronous apply, so they are written together.
            pref.apply()
            Result.success()
        } else {
            setProgressNotification("Local backup not found...")
            Result.failure()
        }
    }

    companion object
}
