/*
 * Copies a picked epub or pdf into the app's imported-books folder, and works out where backups
 * and backup images live and how many bytes they take. The copy first takes a display name from
 * the content provider and falls back to the last segment of the URI path. It then filters by
 * extension and streams the bytes into external files storage, returning the new absolute path or
 * null. The two directory helpers share one layout, and getBackupSize reads the backup file in the
 * first and the files listed in the second.
 */
package app.dialog

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.OpenableColumns
import com.normeno.app.epub.util.AppUtils
import normeno.boitoi.R
import app.common.AppConstants
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BackupFileHelper {
    @JvmStatic
    fun createCopyAndReturnRealPath(
        context: Context,
        uri: Uri
    ): String? {
        val contentResolver: ContentResolver = context.contentResolver ?: return null

        // The imported folder must exist before anything is copied. On failure the log text is
        // assembled in the shared AppConstants.searchQuery field, so that field is left holding
        // this message.
        if (!AppUtils.createImportedBookFolder(context)) {
            AppConstants.searchQuery = "areFoldersAvailable = false"
            AppConstants.searchQuery += " , Could not create necessary app folder and its sub-folders."
            AppConstants.searchQuery += " , Aborting ... "
            Logger.e(AppConstants.searchQuery)
            return null
        }

        var fileName: String? = null
        val uriString = uri.scheme
        // Only content URIs are queried for OpenableColumns.DISPLAY_NAME. A query exception is
        // printed and leaves fileName null, so the path fallback below applies.
        if (uriString.equals("content")) {
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(uri, null, null, null, null)
                fileName = if (cursor != null && cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }

        // The fallback takes the text after the last '/' of uri.path, so /docs/book.epub gives
        // book.epub, and a path with no slash is used whole. uri.path must be non-null here, or !!
        // throws.
        if (fileName == null) {
            uri.path!!.let {
                val lastSlashIndex = it.lastIndexOf('/')
                fileName = if (lastSlashIndex != -1) {
                    it.substring(lastSlashIndex + 1)
                } else {
                    it
                }
            }
        }

        var copiedFileName = fileName.toString()
        // Keep only the last path segment so a provider-supplied name cannot leave the target folder
        copiedFileName = copiedFileName.substringAfterLast('/')
        Logger.e("copiedFileName $copiedFileName")

        // The check is a substring test, so book.epub, book.pdf and book.pdf.txt all pass. Any
        // other name returns null before a file is created.
        if (!copiedFileName.contains(".epub") && !copiedFileName.contains(".pdf")) {
            return null;
        }

        // The target is <external files>/storage/<importedDirectory>/<name>, so a second import
        // with the same name writes over the earlier copy.
        var file =
            File(
                context.getExternalFilesDir("storage")?.absolutePath + File.separator + AppConstants.importedDirectory + File.separator + copiedFileName
            );

        try {
            // A provider that yields no stream returns null. An IOException while opening or
            // copying also returns null instead of the path.
            val inputStream = contentResolver.openInputStream(uri) ?: return null
            val outputStream = FileOutputStream(file)
            var read = 0
            // Bytes are copied in 1,024-byte chunks until read reports no more data.
            val maxBufferSize = 1 * 1024
            val buffers = ByteArray(maxBufferSize)
            while (inputStream.read(buffers).also { read = it } > 0) {
                outputStream.write(buffers, 0, read)
            }
            outputStream.close()
            inputStream.close()
        } catch (e: IOException) {
            return null
        }
        return file.absolutePath
    }

    fun getBackupDirectory(context: Context): String {
        // On Android Q and above the first external media directory is used, with a fallback under
        // the app's external files directory. Older versions use the public external storage root
        // plus the app name. Every branch ends in /Backup/.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val externalDirs: Array<File>? = context.externalMediaDirs
            if (externalDirs != null) {
                externalDirs[0].absolutePath + "/Backup/"
            } else {
                context.getExternalFilesDir(null)!!.absolutePath + File.separator + "/" + context.getString(
                    R.string.app_name
                ) + "/Backup/"
            }
        } else {
            Environment.getExternalStorageDirectory().absolutePath + "/" + context.getString(
                R.string.app_name
            ) + "/Backup/"
        }
    }

    /**
     * Same layout as getBackupDirectory, with images/ appended, so the image folder sits inside
     * the backup folder.
     */
    fun getBackupImageDirectory(context: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val externalDirs: Array<File>? = context.externalMediaDirs
            if (externalDirs != null) {
                externalDirs[0].absolutePath + "/Backup/images/"
            } else {
                context.getExternalFilesDir(null)!!.absolutePath + File.separator + "/" + context.getString(
                    R.string.app_name
                ) + "/Backup/images/"
            }
        } else {
            Environment.getExternalStorageDirectory().absolutePath + "/" + context.getString(
                R.string.app_name
            ) + "/Backup/images/"
        }
    }

    /**
     * Adds the backup file's length to the length of each entry directly inside the image
     * directory. For example, a 2,000-byte backup plus two 500-byte images gives 3,000. Any
     * exception returns 0 rather than a partial sum.
     */
    fun getBackupSize(context: Context): Long {
        var size = 0L
        try {
            // The directory string already ends in '/', so the file name is appended directly.
            val backupFile = File(getBackupDirectory(context) + "normeno.boitoi.backup")
            if (backupFile.exists()) {
                size += backupFile.length()
            }

            val backupImageFile = File(getBackupImageDirectory(context))
            if (backupImageFile.exists() && backupImageFile.isDirectory) {
                backupImageFile.listFiles()?.forEach {
                    size += it.length()
                }
            }
            return size
        } catch (e: Exception) {
            e.printStackTrace()
            return 0L
        }
    }
}
