/*
 * Writes a full backup of two local databases to one file in the backup directory, run as a
 * WorkManager coroutine job. doWork shows a foreground notification, calls createBackupFile, and
 * records the backup time and size in preferences when the file exists. createBackupFile writes a
 * BackupMetaData header and then turns every row of each listed table into text SQL through
 * buildInsertStatement. That method also copies cover images into the backup image directory and
 * keeps only their file names. RestoreBackupWorker reads this file format back.
 */
package com.normeno.app.epub.util.worker.backup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.dialog.BackupFileHelper
import app.converter.DatabaseNames
import com.normeno.app.epub.db.RidmeDatabase
import app.session.UserSessionManager
import org.readium.sdk.android.launcher.ReaderDatabase
import normeno.boitoi.R
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter

class LocalBackupWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Registers the backup channel on Android 8 and later, then promotes the worker to foreground
     * under id 1900. Because the id is fixed, each call replaces the text of the same notification
     * rather than adding a new one.
     */
    suspend fun updateForegroundNotification(text: String) {
        // The foreground notification is only shown up to Android 11
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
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
            NOTIFICATION_CHANNEL_ID
        ).setContentTitle("Local backup")
            .setTicker("Local backup")
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_notifications)
            .setOngoing(true)
            .build()

        val info = ForegroundInfo(1900, builder);
        setForeground(info)
    }

    /**
     * The header goes out first through a DataOutputStream, then all statements are written as
     * text. Reader tables come from entityNames and the second database's tables from tableNames,
     * all through the same PrintWriter on the same file stream.
     */
    @Throws(Exception::class)
    fun createBackupFile(): File {
        val backupMetaData = BackupMetaData(
            176,
            UserSessionManager.getInstance().userID,
            System.currentTimeMillis()
        )

        // The directory string is joined to the file name with no separator, so getBackupDirectory
        // must return a path that ends in one.
        val file = File(BackupFileHelper.getBackupDirectory(applicationContext) + "normeno.boitoi.backup")
        file.parentFile?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }

        if (!file.exists()) {
            file.createNewFile()
        }

        // Opening a FileOutputStream without append truncates the file, so each run replaces the
        // previous backup.
        val fileOutputStream = FileOutputStream(file)
        val dataOutputStream = DataOutputStream(fileOutputStream)
        backupMetaData.write(dataOutputStream)
        // Flushing here puts the header bytes in the file before any text from the PrintWriter,
        // which wraps the same stream.
        dataOutputStream.flush()

        val printWriter = PrintWriter(fileOutputStream)
        val readerDatabase = ReaderDatabase.getInstance(applicationContext)
        val readerDb = readerDatabase.readableDatabase

        for (table in DatabaseNames.entityNames) {
            // A failing table is only logged, so the backup goes on with the remaining tables and
            // can still be reported as successful.
            try {
                val cursor = readerDb.rawQuery("select * from $table", null)

                // Each call to buildInsertStatement consumes up to 20 rows and leaves the cursor
                // on the last row it used, so this moveToNext starts the next batch.
                while ((cursor != null) && (cursor.moveToNext())) {
                    printWriter.write(buildInsertStatement(table, cursor))
                }

                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val readMeDatabase = RidmeDatabase.getDatabase(applicationContext)
        val ridmeDb = readMeDatabase.openHelper.readableDatabase

        for (table in DatabaseNames.tableNames) {
            try {
                val cursor = ridmeDb.query("select * from $table")

                while ((cursor != null) && (cursor.moveToNext())) {
                    printWriter.write(buildInsertStatement(table, cursor))
                }

                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        printWriter.flush()
        printWriter.close()

        return file
    }

    /**
     * Builds one INSERT OR IGNORE statement for up to 20 rows, starting at the current row, and
     * leaves out any column named "id". For example, columns id, Title, CoverPath, Pages and two
     * rows give: INSERT OR IGNORE INTO Book(Title,CoverPath,Pages)
     * VALUES('Dune','dune.jpg',412),('Emma',NULL,300); followed by a newline.
     */
    fun buildInsertStatement(table: String, cursor: Cursor): String {
        val strBuilder = StringBuilder()
        strBuilder.append("INSERT ")
        strBuilder.append("OR IGNORE ")
        strBuilder.append("INTO ")
        strBuilder.append(table)
        strBuilder.append("(")
        // Stays -1 when the table has no "id" column, so no index is skipped.
        var idId = -1

        for (i in 0 until cursor.columnCount) {
            val columnName = cursor.getColumnName(i)
            if (columnName == "id") {
                idId = i
            } else {
                // A comma goes in only when the text does not end in '(', so skipping "id" as the
                // first column leaves no leading comma.
                if (i != 0 && strBuilder.toString().isNotEmpty() && strBuilder.toString().last() != '(')
                    strBuilder.append(',')
                strBuilder.append(columnName)
            }
        }
        strBuilder.append(") VALUES")

        // One statement holds up to 20 rows, starting at the cursor's current row
        for (i in 0 until 20) {
            if (i != 0 && strBuilder.toString().isNotEmpty() && strBuilder.toString().last() != '(')
                strBuilder.append(',')
            strBuilder.append("(")
            for (j in 0 until cursor.columnCount) {
                if (j != idId) {
                    if (j != 0 && strBuilder.toString().last() != '(')
                        strBuilder.append(',')
                    var value = cursor.getString(j)
                    value?.let {
                        // Digit-only strings are written unquoted. Anything else, including "-3"
                        // or "1.5", goes through appendEscapedSQLString, which quotes it and
                        // doubles any inner single quotes.
                        if (value.matches("[0-9]+".toRegex())) {
                            strBuilder.append(value)
                        } else {
                            val colName = cursor.getColumnName(j)
                            // When a cover value names a jpg, png or jpeg file that exists, the
                            // image is copied into the backup image directory. If the copy throws,
                            // the error is only logged.
                            if (colName == "CoverPath" || colName == "cover_image_path") {
                                try {
                                    if (value.contains("jpg") || value.contains("png") || value.contains(
                                            "jpeg"
                                        )
                                    ) {
                                        val oldFile = File(value)
                                        if (oldFile.exists()) {
                                            val newDirectory = File(
                                                BackupFileHelper.getBackupImageDirectory(
                                                    applicationContext
                                                )
                                            )
                                            newDirectory.mkdir()
                                            val newFile = File(newDirectory, oldFile.name)
                                            newFile.createNewFile()
                                            oldFile.copyTo(newFile, overwrite = true)
                                        }
                                        // Only the file name is stored, e.g. "/a/b/dune.jpg"
                                        // becomes "dune.jpg". Restore maps it back using the
                                        // images it finds in the backup image directory.
                                        value = value.split("/").last()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                DatabaseUtils.appendEscapedSQLString(strBuilder, value)
                            } else {
                                DatabaseUtils.appendEscapedSQLString(strBuilder, value)
                            }
                        }
                    } ?: strBuilder.append("NULL")
                }
            }

            strBuilder.append(")")
            // After the 20th row (i = 19) the cursor is not moved, so the caller's moveToNext does
            // not skip a row. An earlier end of data stops the batch.
            if (i < 19) {
                if (!cursor.moveToNext()) {
                    break
                }
            }
        }
        strBuilder.append(';')
        strBuilder.append('\n')

        // The .nomedia marker is created on every call. An IOException here is only logged and
        // does not stop the statement from being returned.
        val imageDirectoryPath = BackupFileHelper.getBackupImageDirectory(applicationContext)
        val noMediaFile = File(imageDirectoryPath + ".nomedia")
        try {
            noMediaFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return strBuilder.toString()
    }

    override suspend fun doWork(): Result {
        return try {
            updateForegroundNotification("Starting backup...")
            val file = createBackupFile();
            // Success depends only on the file existing. Tables that failed inside
            // createBackupFile do not change the result.
            if (file.exists()) {
                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                val prefsEditor = sharedPrefs.edit()
                prefsEditor.putLong("last_backup_time", System.currentTimeMillis())
                prefsEditor.putLong(
                    "last_backup_size",
                    BackupFileHelper.getBackupSize(applicationContext)
                )
                prefsEditor.apply()
                updateForegroundNotification("Backup has been saved in your phone")
                Result.success()
            } else {
                updateForegroundNotification("Backup failed")
                Result.failure()
            }

        } catch (e: Exception) {
            updateForegroundNotification("Backup failed")
            e.printStackTrace()
            Result.failure()
        }
    }

    /**
     * RestoreBackupWorker repeats this string, so both workers post to the same notification
     * channel.
     */
    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "normeno.boitoi.channel.backup_notification"
    }
}
