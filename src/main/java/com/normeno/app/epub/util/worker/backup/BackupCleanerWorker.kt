/*
 * Resets locally stored backup state, signs out of Google when an account is still signed in, and
 * cancels the periodic Drive upload work. Progress is reported through a foreground notification:
 * doWork shows a start message, runs resetBackupState, and then shows a finished or failed
 * message.
 */
package com.normeno.app.epub.util.worker.backup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import app.dialog.GoogleDriveUtilKt.signOut
import androidx.core.app.NotificationCompat
import normeno.boitoi.R
import androidx.work.ForegroundInfo
import androidx.work.WorkManager

class BackupCleanerWorker(
    appContext: Context, params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Writes zero to the backup time and size keys and false to google_login_success_once, so the
     * stored state shows no earlier backup. Any exception is printed and the method returns false.
     */
    fun resetBackupState(): Boolean {
        try {
            val sharedPref: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(applicationContext)
            val editor = sharedPref.edit()
            editor.putLong("last_backup_time", 0)
            editor.putLong("last_backup_size", 0)
            editor.putLong("last_google_drive_backup_time", 0)
            editor.putBoolean("google_login_success_once", false)
            editor.apply()

            // Sign-out runs only when GoogleSignIn still reports a last signed-in account.
            if (GoogleSignIn.getLastSignedInAccount(applicationContext) != null) {
                signOut(applicationContext)
            }

            val workManager = WorkManager.getInstance(applicationContext)
            // Backup files upload
            workManager.cancelAllWorkByTag("UploadToDriveWorker_PERIODIC")
            return true
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return false
    }

    suspend fun setForegroundNotification(msg: String) {

        // The foreground notification is set up only on API 30 and below; on newer versions this
        // method does nothing. The channel is created only from API 26, because notification
        // channels exist only from Android 8.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name: CharSequence =
                    applicationContext.getString(R.string.backup_channel_name)
                val importance = NotificationManager.IMPORTANCE_LOW
                val mChannel = NotificationChannel(
                    "normeno.boitoi.channel.backup_notification", name, importance
                )
                mChannel.setShowBadge(false)

                val notificationManager: NotificationManager =
                    applicationContext.getSystemService(
                      NotificationManager::class.java
                    )!!

                notificationManager.createNotificationChannel(mChannel)
            }

            val notification = NotificationCompat.Builder(
                applicationContext,
                "normeno.boitoi.channel.backup_notification"
            )
                .setContentTitle("Local backupBackup Cleaner")
                .setTicker("Local backupBackup Cleaner").setContentText(msg)
                .setSmallIcon(R.drawable.ic_notifications).setOngoing(true).build()

            // Every call reuses ID 1900, so each later message replaces the earlier one in the
            // same notification.
            setForeground(
                ForegroundInfo(
                    1900, notification
                )
            )
        }
    }

    override suspend fun doWork(): Result {
        try {
            setForegroundNotification("Starting backup cleaner...")
            if (resetBackupState()) {
                setForegroundNotification("Backup cleaner finished.")
                return Result.success()
            }
            setForegroundNotification("Backup cleaner failed.")
            return Result.failure()
        } catch (e: Exception) {
            setForegroundNotification("Backup cleaner failed.")
            e.printStackTrace()
            return Result.failure()
        }
    }
}
