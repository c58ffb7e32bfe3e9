/*
 * Restores a Google Drive backup inside a WorkManager coroutine worker. It may first run in the
 * foreground with an ongoing notification, then builds a Drive service from the last signed-in
 * Google account. It decodes the target DriveBackUpFile from input JSON, downloads it to the local
 * backup file and records the download in shared preferences. It then finds an "images" folder in
 * the app data space and downloads its JPEGs into the backup image directory. The result is
 * success only when both the backup file and the images were fetched.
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
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.services.drive.Drive
import com.google.gson.Gson
import app.dialog.BackupFileHelper
import app.dialog.GoogleDriveUtilKt.buildDriverService
import normeno.boitoi.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DownloadFromDriveWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    companion object {
        private const val TAG = "DownloadFromDriveWorker"
    }

    lateinit var driveService: Drive

    override suspend fun doWork(): Result {
        // The foreground notification is shown only up to API 30. A channel is created only on API
        // 26 and above, where notifications must be posted to an existing channel.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = applicationContext.getString(R.string.backup_channel_name)
                val importance = NotificationManager.IMPORTANCE_LOW
                val channel = NotificationChannel("normeno.boitoi.channel.backup_notification", name, importance)
                channel.setShowBadge(false)
                val notificationManager =
                    applicationContext.getSystemService(NotificationManager::class.java)!!
                notificationManager.createNotificationChannel(channel)
            }
            val notification =
                NotificationCompat.Builder(applicationContext, "normeno.boitoi.channel.backup_notification")
                    .setContentTitle("Google Drive sync")
                    .setTicker("Google Drive sync")
                    .setContentText("Downloading your backup from Google Drive")
                    .setSmallIcon(R.drawable.ic_notifications)
                    .setOngoing(true)
                    .build()
            setForeground(ForegroundInfo(1904, notification))
        }


        // Get the last signed in google account
        val googleAccount = GoogleSignIn.getLastSignedInAccount(applicationContext)
            ?: return Result.failure()
        // Set here, before any Drive call below uses the lateinit field.
        driveService = buildDriverService(googleAccount, applicationContext)

        // The caller must pass the file as JSON under this key. Gson maps the JSON keys to the
        // DriveBackUpFile fields by name.
        val fileJson = inputData.getString("key_drive_file") ?: return Result.failure()
        val file: DriveBackUpFile = Gson().fromJson(fileJson, DriveBackUpFile::class.java)


        // The file name is appended by plain concatenation, so the backup directory string must
        // already end with a separator.
        val targetFilePath = BackupFileHelper.getBackupDirectory(applicationContext) + "normeno.boitoi.backup"
        val targetFile = File(targetFilePath)
        if (targetFile.parentFile != null) {
            // mkdirs returns false when the directory already exists, so the log line appears only
            // when it is newly created.
            if (targetFile.parentFile?.mkdirs() == true) {
                Log.d(TAG, "created backup directory ${targetFile.parentFile?.absolutePath}")
            }
        }
        var backupFileDownloaded = false
        try {
            val outputStream = FileOutputStream(targetFile)
            val get = driveService.files()?.get(file.id)
            get?.executeMediaAndDownloadTo(outputStream)

            // update last backup time preference
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().apply {
                putLong("last_backup_time", System.currentTimeMillis())
                putLong("last_backup_size", targetFile.length())
                putLong("last_google_drive_backup_time", file.createdTime)
                apply()
            }
            backupFileDownloaded = true
        } catch (e: IOException) {
            e.printStackTrace()
        }


// download images from drive
        var imageFolderId: String? = null
        try {
            // Lists only folders in the hidden appDataFolder space, with just the id and name
            // fields. The first folder named "images" is used.
            val result = driveService.files()?.list()
            val listFolder =
                result?.setQ("mimeType='application/vnd.google-apps.folder'")
                    ?.setSpaces("appDataFolder")
                    ?.setFields("files(id, name)")
                    ?.execute()
            val folders = listFolder?.files
            if (folders != null) {
                for (f in folders) {
                    if (f.name == "images") {
                        imageFolderId = f.id
                        break
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }


        var imageFolderDownloaded = false
        // With no images folder the image flag stays false, so the result is failure even if the
        // backup file arrived.
        if (imageFolderId != null) {
            Log.d("folderId", imageFolderId)
            try {
                val listFiles =
                    driveService.files()?.list()?.setQ("mimeType='image/jpeg' and '" + imageFolderId + "' in parents")
                        ?.setSpaces("appDataFolder")
                        ?.setFields("files(id, name, parents)")
                        ?.execute()

                listFiles?.let { fileList ->
                    val imagesDirectoryPath = BackupFileHelper.getBackupImageDirectory(applicationContext)

                    val imagesDirectory = File(imagesDirectoryPath)
                    // File.delete removes a directory only when it is empty. Otherwise the old
                    // directory stays, and images are replaced by matching name.
                    imagesDirectory.delete()
                    imagesDirectory.mkdir()

                    val files = fileList.files
                    for (f in files) {
                        Log.d("file", "file id: " + f.id + " name: " + f.name + " parent: " + f.parents)
                        // The local path is the image directory plus the Drive file name, so two
                        // Drive files with the same name end up in one local file.
                        val imageFilePath = BackupFileHelper.getBackupImageDirectory(applicationContext) + f.name
                        val image = File(imageFilePath)
                        val imageOut = FileOutputStream(image)
                        driveService.files().get(f.id).executeMediaAndDownloadTo(imageOut)
                    }
                }
                imageFolderDownloaded = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (imageFolderDownloaded) {
                // A .nomedia file tells the Android media scanner to skip this directory, so
                // restored images do not show up in galleries.
                val nomediaFile = File(BackupFileHelper.getBackupImageDirectory(applicationContext) + ".nomedia")
                try {
                    nomediaFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }


        return if (backupFileDownloaded && imageFolderDownloaded) {
            Result.success()
        } else {
            Result.failure()
        }
    }

}
