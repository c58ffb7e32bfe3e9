/*
 * Searches the signed-in user's Google Drive app data folder for a backup file named
 * normeno.boitoi.backup and reports the match to WorkManager. doWork may first promote itself to a
 * foreground job, then gets the last Google account, builds the Drive client into driveService,
 * lists octet-stream files and downloads each file with that name into the cache. It reads each
 * downloaded file with BackupFile.read and keeps the first one whose metadata userId equals the
 * current session user. driveBackupTotalSize reads driveService, so it only works after doWork has
 * assigned it. Success stores the backup's created time in preferences and returns it as JSON,
 * while a miss stores 0 and fails.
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
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.gson.Gson
import app.dialog.GoogleDriveUtilKt.buildDriverService
import app.session.UserSessionManager
import normeno.boitoi.R
import java.io.FileOutputStream
import java.io.IOException

class FindDriveBackupWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    /**
     * Assigned in doWork only after an account is found, and driveBackupTotalSize uses it when a
     * match is built.
     */
    lateinit var driveService: Drive

    override suspend fun doWork(): Result {
        // The foreground notification is only shown on API 30 and below, and the channel can only
        // be created from API 26 (O), where the channel class exists.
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
                applicationContext.getSystemService(NotificationManager::class.java)!!
                    .createNotificationChannel(channel)
            }

            // The notification is ongoing, so the user can't swipe it away while the worker runs.
            val notification: Notification = NotificationCompat.Builder(
                applicationContext, "normeno.boitoi.channel.backup_notification"
            )
                .setContentTitle("Google Drive sync")
                .setTicker("Google Drive sync")
                .setContentText("Finding Drive backup...")
                .setSmallIcon(R.drawable.ic_notifications)
                .setOngoing(true).build()
            // The notification id is 1903, which differs from the 1902 used by the local finder
            // workers, so the notifications don't replace each other.
            setForeground(ForegroundInfo(1903, notification))
        }
        val account = GoogleSignIn.getLastSignedInAccount(applicationContext)
        // Returns before any preference is written, so last_google_drive_backup_time keeps its
        // earlier value when nobody is signed in.
        if (account == null) {
            return Result.failure()
        }
        driveService = buildDriverService(account, applicationContext)

        // Holds the accepted backup and stays null if nothing matches or an IOException interrupts
        // the search.
        var temp: DriveBackUpFile? = null
        try {
            // query for appDataFolder/normeno.boitoi.backup...
            val fileList =
                driveService.files()?.list()
                    ?.setQ("mimeType='application/octet-stream'")
                    ?.setSpaces("appDataFolder")
                    ?.setFields("files(id, size, name, createdTime, modifiedTime)")
                    ?.execute()


            // If the listing or its files are null, nothing is scanned and the worker ends on the
            // failure path.
            fileList?.files?.let { files ->
                for (file: File in files) {
                    if (file.name == "normeno.boitoi.backup") {
                        // Each candidate is downloaded to the same cache path, overwriting
                        // whatever an earlier run or loop pass left there.
                        val temp_backup_path = applicationContext.cacheDir
                        val temp_backup_file: java.io.File =
                            java.io.File(temp_backup_path, "normeno.boitoi.backup")
                        val os: FileOutputStream = FileOutputStream(temp_backup_file)
                        driveService.files()?.get(file.id)?.executeMediaAndDownloadTo(os)
                        os.close()
                        // A same-named backup that belongs to another user, or that has no
                        // metadata, is skipped and the loop moves on to the next file.
                        val backupMetaData = BackupFile.read(temp_backup_file, applicationContext).backupMetaData
                        if (backupMetaData != null && backupMetaData.userId == UserSessionManager.getInstance().userID) {
                            // The reported size adds the jpeg total to the backup size; for
                            // example, a 2000-byte backup with jpegs of 500 and 700 bytes gives
                            // 3200. The times are DateTime values in epoch milliseconds.
                            temp = DriveBackUpFile(
                                file.id,
                                file.size + driveBackupTotalSize,
                                GoogleSignIn.getLastSignedInAccount(applicationContext)?.email,
                                file.createdTime.value,
                                file.modifiedTime.value
                            )
                            // Only the first matching file is used.
                            break
                        }
                    }
                }
            }
        } catch (ignored: IOException) {
            // The stack trace is printed and temp stays null, so the result is failure with the
            // time reset to 0.
            ignored.printStackTrace()
        }
        val pref = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
        return if (temp != null) {
            // The creation time is stored here, not the modification time.
            pref.putLong("last_google_drive_backup_time", temp!!.createdTime).apply()
            val outputData =
                Data.Builder()
                    .putString("key_drive_backup_file", Gson().toJson(temp))
                    .build()
            Result.success(outputData)
        } else {
            pref.putLong("last_google_drive_backup_time", 0).apply()
            Result.failure()
        }
    }

    // Total size of the jpeg files inside the app data folder, 0 on failure.
    private val driveBackupTotalSize: Long
        get() {
            // Only the first folder in the listing is used; if there is no folder, first() throws
            // NoSuchElementException, which the catch turns into 0.
            try {
                // query for the folder first
                val folder_list =
                    driveService.files()?.list()
                        ?.setQ("mimeType='application/vnd.google-apps.folder'")
                        ?.setSpaces("appDataFolder")
                        ?.setFields("files(id, name, size)")
                        ?.execute()
                // A null folder listing falls through to the 0 return.
                folder_list?.let { folder_list_scoped ->
                    val folder = folder_list_scoped.files.first()

                    val folder_filename = folder.id

                    // query for attach_folder/*.jpg
                    val file_list =
                        driveService.files()?.list()
                            ?.setQ("mimeType='image/jpeg' and '" + folder_filename + "' in parents")
                            ?.setSpaces("appDataFolder")
                            ?.setFields("files(id, name, size, parents)")
                            ?.execute()
                    var total = 0L
                    file_list?.let { file_list_scoped ->
                        for (file in file_list_scoped.files) {
                            // A file with no size would unbox null and throw, which the catch
                            // turns into 0 for the whole total.
                            total += file.size
                        }
                        // Returns from the getter itself, because let is inline.
                        return total
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0L
        }

    companion object
}
