/*
 * Uploads the app's backup file and backup images to the Google Drive app data folder as a
 * WorkManager coroutine job. doWork shows a progress notification, gets the last signed-in Google
 * account and builds the Drive client into driveService. It then deletes earlier backup files and
 * images folders, creates a new images folder, uploads the backup file, and uploads each image
 * into that folder. The time is stored in shared preferences only when both uploads succeed.
 * Errors while deleting or creating the folder are printed and do not stop the run.
 */
package com.normeno.app.epub.util.worker.backup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.dialog.BackupFileHelper
import app.dialog.GoogleDriveUtilKt.buildDriverService
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import normeno.boitoi.R

class UploadToDriveWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    /**
     * Assigned in doWork before any Drive call, so every later step in the same run sees the
     * client built for the current account.
     */
    private lateinit var driveService: Drive

    private suspend fun showProgressNotification(message: String) {
        // The worker is promoted to foreground only on API 30 and below; on newer versions this
        // method does nothing, so no progress or result message is shown.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // Notification channels exist only from API 26, so older versions post the
            // notification without creating one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "normeno.boitoi.channel.backup_notification"
                val channel = NotificationChannel(
                    channelId,
                    applicationContext.getString(R.string.backup_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
                channel.setShowBadge(false)

                val notificationManager =
                    applicationContext.getSystemService(NotificationManager::class.java)!!
                notificationManager.createNotificationChannel(channel)
            }

            val notification =
                NotificationCompat.Builder(applicationContext, "normeno.boitoi.channel.backup_notification")
                    .setContentTitle("Google Drive sync")
                    .setTicker("Google Drive sync")
                    .setContentText(message)
                    .setSmallIcon(R.drawable.ic_notifications)
                    .setOngoing(true)
                    .build()

            // Every call passes the same id, 1901, so each new message replaces the previous
            // notification instead of adding another.
            val cookiesTimer = 1900
            setForeground(
                ForegroundInfo(
                    cookiesTimer + 1, notification
                )
            )
        }
    }

    override suspend fun doWork(): Result {
        showProgressNotification("Uploading your backup in Google Drive")

        // Without a signed-in account no Drive client can be built, so the job fails right after
        // the first notification.
        val signInAccount = GoogleSignIn.getLastSignedInAccount(applicationContext)
            ?: return Result.failure()

        driveService = buildDriverService(signInAccount, applicationContext)
        try {
            // Removes any previous file named normeno.boitoi.backup from appDataFolder before the
            // new upload, so that name does not appear twice.
            driveService.files()?.list()
                ?.setQ("mimeType='application/octet-stream'")
                ?.setSpaces("appDataFolder")
                ?.execute()?.files?.forEach { file ->
                    if (file.name == "normeno.boitoi.backup")
                        driveService.files()?.delete(file.id)?.execute()
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            // Removes earlier images folders by name; a fresh folder is created below for this
            // run's images.
            driveService.files()?.list()
                ?.setQ("mimeType='application/vnd.google-apps.folder'")
                ?.setSpaces("appDataFolder")
                ?.setFields("files(id, name)")
                ?.execute()?.files?.forEach { file ->
                    if (file.name == "images")
                        driveService.files()?.delete(file.id)?.execute()
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Null when folder creation throws, which makes the image step below count as done without
        // uploading anything.
        val folderId: String? = try {
            val body = File().apply {
                name = "images"
                parents = listOf("appDataFolder")
                mimeType = "application/vnd.google-apps.folder"
            }
            val convertedFileExecutable = driveService.files().create(body).setFields("id")
            val convertedFile = convertedFileExecutable.execute()
            convertedFile?.id
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
        // Only the first non-directory file in the backup directory is uploaded
        val backupFileUploaded = try {
            // The run block lets the loop return its result from inside forEach: the first
            // non-directory file decides the result, true only if Drive returned an id. With no
            // such file the result is false.
            run {
                val files = java.io.File(BackupFileHelper.getBackupDirectory(applicationContext)).listFiles()
                if (files?.isEmpty() != true) {
                    files!!.forEach { file ->
                        if (!file.isDirectory) {
                            val body = File().apply {
                                name = "normeno.boitoi.backup"
                                parents = listOf("appDataFolder")
                            }
                            // Sent without a declared MIME type.
                            val stream = FileContent(null, file)
                            val uploaded =
                                driveService.files().create(body, stream)
                                    .setFields("id")
                                    .execute()
                            Log.d(TAG, "createBackupFile: ${uploaded?.id}")
                            if (uploaded?.id != null) {
                                return@run true
                            } else
                                return@run false
                        }
                    }
                }
                false
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
        // Without a created images folder the image upload is skipped and counted as done
        val backupImagesUpload = if (folderId == null) true else
            try {
                run {
                    // A null listing skips the loop and an empty directory gives true; each image
                    // is sent as image/jpeg under its local name, and the first upload without an
                    // id stops the loop with false.
                    java.io.File(BackupFileHelper.getBackupImageDirectory(applicationContext)).listFiles()
                        ?.forEach { file ->
                            val body = File().apply {
                                name = file.name
                                parents = listOf(folderId)
                            }
                            val stream = FileContent("image/jpeg", file)
                            val uploaded =
                                driveService.files().create(body, stream)
                                    .setFields("id")
                                    .execute()
                            Log.d(TAG, "createBackupImages: ${uploaded?.id}")
                            if (uploaded?.id == null) {
                                return@run false
                            }
                        }
                    true
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                false
            }
        // For example, a backup file that uploads with an id but an image upload that throws gives
        // true and false, so the result is failure and no time is saved.
        return if (!backupFileUploaded || !backupImagesUpload) {
            showProgressNotification("Uploading failed")
            Result.failure()
        } else {
            // Saves the time of success in milliseconds; apply writes it without blocking the
            // worker.
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putLong(
                    "last_google_drive_backup_time",
                    System.currentTimeMillis()
                )
                .apply()
            showProgressNotification("Uploading finished")
            Result.success()
        }
    }

    companion object {
        private const val TAG = "UploadToDriveWorker"
    }
}
