/*
 * Looks for a backup file in the local backup directory that belongs to the current session user
 * and hands it to WorkManager. doWork shows a progress notification, reads the file with
 * BackupFile.read if it exists, and compares the metadata userId with UserSessionManager's userID.
 * On a match it serializes the whole BackupFile to JSON under key_local_backup_file. It updates
 * the notification text at each step and writes no preferences.
 */
package com.normeno.app.epub.util.worker.backup

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.google.gson.Gson
import app.dialog.BackupFileHelper
import app.session.UserSessionManager
import normeno.boitoi.R
import java.io.IOException

class FindLocalBackupWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    /**
     * Called three times per run; creating a channel that already exists doesn't fail, so each
     * call repeats the registration before posting.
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
            // Every call reuses id 1902, so each new message replaces the earlier text in the same
            // notification.
            setForeground(ForegroundInfo(1902, notification))
        }
    }

    /**
     * An exception from BackupFile.read isn't caught here, so it ends the work instead of
     * producing the not-found result.
     */
    @Throws(IOException::class)
    override suspend fun doWork(): Result {
        setProgressNotification("Finding local backup...")
        val outputData = Data.Builder()
        // The directory and file name are joined by plain string concatenation, so the directory
        // string must already end with a separator.
        val backupFile = java.io.File(BackupFileHelper.getBackupDirectory(applicationContext)+"normeno.boitoi.backup")
        val temp = if (backupFile.exists() && backupFile.isFile) {
            val backup = BackupFile.read(backupFile, applicationContext)
            backup
        } else {
            null
        }

        // A missing file, or a backup whose metadata user differs from the session user, gives
        // failure with no output data.
        return if (temp != null && ((temp.backupMetaData?.userId) == UserSessionManager.getInstance().userID)) {
            setProgressNotification("Found local backup files")
            // Gson serializes the whole BackupFile object, not just its metadata.
            outputData.putString("key_local_backup_file", Gson().toJson(temp))
            Result.success(outputData.build())
        } else {
            setProgressNotification("Local backup file not found")
            Result.failure()
        }
    }

    companion object
}
