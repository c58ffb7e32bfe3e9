/*
 * Restores the backup written by LocalBackupWorker, run as a WorkManager coroutine job. It first
 * reads the file through BackupFile.read and continues only when the stored userId matches the
 * current session user. It then skips the header, replays each SQL statement line by line, and
 * joins lines whose quoted text spans a newline. Each statement goes to the reader database when
 * it mentions one of its table names, and to the second database otherwise. Before a statement
 * runs, replaceCoverPaths turns stored cover file names into full paths and copies the matching
 * images into place.
 */
package com.normeno.app.epub.util.worker.backup

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.dialog.BackupFileHelper
import com.normeno.app.epub.db.RidmeDatabase
import app.converter.DatabaseNames
import app.session.UserSessionManager
import org.readium.sdk.android.launcher.ReaderDatabase
import normeno.boitoi.R
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader

class RestoreBackupWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @SuppressLint("Recycle")
    override suspend fun doWork(): Result {
        val notificationChannelId = "normeno.boitoi.channel.backup_notification"
        var valueRestore = false

        // On Android 8 to 11 the worker registers the channel and runs in the foreground under id
        // 1905. On later versions it runs without a notification.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val serviceChannel = NotificationChannel(
                    notificationChannelId,
                    applicationContext.getString(R.string.backup_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
                serviceChannel.setShowBadge(false)
                applicationContext.getSystemService(NotificationManager::class.java)!!
                    .createNotificationChannel(
                        serviceChannel
                    )
            }
            val builder = NotificationCompat.Builder(
                applicationContext,
                notificationChannelId
            ).setContentTitle("Backup restoring")
                .setTicker("Backup restoring")
                .setContentText("Restoring backup...")
                .setSmallIcon(R.drawable.ic_notifications)
                .setOngoing(true)
                .build()
            val info = ForegroundInfo(1905, builder)
            setForeground(info)
        }
        try {
            // The image list is taken once and reused for every statement. If the directory is
            // missing, it stays null and cover paths are left unchanged.
            val imageDirectoryPath = BackupFileHelper.getBackupImageDirectory(applicationContext)
            val imageDirectory = File(imageDirectoryPath)
            var images: Array<File>? = null
            if (imageDirectory.exists() && imageDirectory.isDirectory) {
                images = imageDirectory.listFiles()
            }

            val externalFilesDir = BackupFileHelper.getBackupDirectory(applicationContext)
            val backupDataFile = File(externalFilesDir,"normeno.boitoi.backup")

            val backupFile = if (backupDataFile.isFile || backupDataFile.exists()) {
                BackupFile.read(backupDataFile, applicationContext)
            } else {
                null
            }

            // If the file is missing, the metadata is absent or the user differs, valueRestore
            // stays false and the work fails.
            backupFile?.backupMetaData?.let { backupMetaData ->
                if (backupMetaData.userId == UserSessionManager.getInstance().userID) {
                    val readerDB = ReaderDatabase.getInstance(applicationContext).writableDatabase
                    val ridmeDB =
                        RidmeDatabase.getDatabase(applicationContext).openHelper.writableDatabase
                    // A separate stream re-reads the file from the start, because
                    // BackupFile.read's stream is not reused.
                    val inputStream = FileInputStream(backupDataFile)
                    val dataInputStream = DataInputStream(inputStream)
                    // The statements start after the metadata header and its written newline
                    BackupMetaData.read(dataInputStream)
                    dataInputStream.readUTF()
                    val bufferedReader = BufferedReader(InputStreamReader(dataInputStream, "UTF-8"))

                    // Collects a statement whose quoted text spans several lines
                    var stringBuilder: StringBuilder? = null
                    var count = 0
                    while (true) {
                        val line = bufferedReader.readLine() ?: break
                        // Counts single quotes on this line only. An escaped quote is written as
                        // two, so it does not change the parity.
                        count = 0
                        for (i in line.indices) {
                            if (line[i] == '\'') {
                                count++
                            }
                        }
                        // An odd number of quotes opens or closes a multi-line statement
                        if (stringBuilder != null) {
                            stringBuilder.append('\n')
                            stringBuilder.append(line)
                            // Example: "VALUES('line one" has one quote and opens a statement, and
                            // "line two');" has one quote and closes it. The joined text is then
                            // run as a single statement.
                            if (count % 2 == 1) {
                                try {
                                    val readerCommand = replaceCoverPaths(
                                        stringBuilder.toString(),
                                        images
                                    )
                                    if (containsReaderTable(readerCommand)) {
                                        readerDB.execSQL(readerCommand)
                                    } else {
                                        ridmeDB.execSQL(readerCommand)
                                    }
                                    // The buffer is cleared only after a successful execSQL.
                                    stringBuilder = null
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else if (count % 2 == 0) {
                            try {
                                val readerCommand = replaceCoverPaths(
                                    line,
                                    images
                                )
                                if (containsReaderTable(readerCommand)) {
                                    readerDB.execSQL(readerCommand)
                                } else {
                                    ridmeDB.execSQL(readerCommand)
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            stringBuilder = StringBuilder(line)
                        }
                    }
                    // The result is success once every line has been read, even if some statements
                    // threw and were only logged.
                    valueRestore = true
                }
            }

        } catch (e: Exception) {
            Log.e("RestoreBackupWorker", "error restoring backup", e)
        }

        return if (valueRestore) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    /**
     * Uses a plain substring test. Any entityNames name anywhere in the statement, including
     * inside a value, sends it to the reader database.
     */
    fun containsReaderTable(readerCommand: String): Boolean {
        for (table in DatabaseNames.entityNames) {
            if (readerCommand.contains(table)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the statement unchanged when there are no images or no cover column. Otherwise, for
     * each image whose file name appears in the statement, it replaces every occurrence with the
     * full path and copies the image bytes there.
     */
    fun replaceCoverPaths(
        statement: String,
        images: Array<out File>?
    ): String {
        var newStatement = statement
        if (images == null) {
            return newStatement
        }
        if (statement.contains("CoverPath") || statement.contains("cover_image_path")) {
            // The target is CoverPhotos under the app's external "storage" files directory. mkdir
            // creates only that last folder.
            val coverPath = "${
                applicationContext.getExternalFilesDir("storage")?.absolutePath
            }/CoverPhotos/"
            val newFile = File(coverPath)
            newFile.mkdir()
            for (image in images) {
                if (statement.contains(image.name)) {
                    // Example: 'dune.jpg' becomes '<external files>/storage/CoverPhotos/dune.jpg'.
                    // The image is copied there even if a file of that name already exists.
                    newStatement = newStatement.replace(image.name, "${coverPath}${image.name}")
                    val outputStream = FileOutputStream(File("$coverPath${image.name}"))
                    val inputStream = FileInputStream(image)
                    try {
                        val bytes = inputStream.readBytes()
                        outputStream.write(bytes)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    } finally {
                        inputStream.close()
                        outputStream.close()
                    }
                }
            }
            // This logs the statement as it was before the paths were replaced.
            Log.i("cover_path", "coverPhoto: $statement")
        }
        return newStatement
    }
}
