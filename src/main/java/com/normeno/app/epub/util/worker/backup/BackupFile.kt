/*
 * Describes a backup file by its URI, a size, and metadata read from the start of the file, and
 * lets it be passed between components as a Parcelable. read builds one from a file on disk.
 * writeToParcel and BackupFileCreator must keep the same field order.
 */
package com.normeno.app.epub.util.worker.backup

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.dialog.BackupFileHelper
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

@Keep
data class BackupFile(
    val uri: String,
    val fileSize: Long,
    val backupMetaData: BackupMetaData?
) : Parcelable {

    companion object {
        @Throws(IOException::class)
        fun read(file: File, applicationContext: Context): BackupFile {
            val fileInputStream = FileInputStream(file)
            val dataInputStream = DataInputStream(fileInputStream)
            // Only the metadata is read from the file's stream. The size comes from
            // BackupFileHelper.getBackupSize rather than from the file's length.
            val backupFileMetaData = BackupMetaData.read(dataInputStream)
            val fileSize =
                BackupFileHelper.getBackupSize(
                    applicationContext
                )
            fileInputStream.close()

            return BackupFile(
                Uri.fromFile(file).toString(), fileSize, backupFileMetaData
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BackupFile> = BackupFileCreator()
    }

    override fun toString(): String {
        return "uri: $uri, fileSize: $fileSize, backupMetaData: $backupMetaData"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uri)
        out.writeLong(fileSize)
        // A 0 or 1 marker records whether metadata follows, and createFromParcel checks it before
        // reading any metadata.
        if (backupMetaData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            backupMetaData.writeToParcel(out, flags)
        }
    }
    class BackupFileCreator : Parcelable.Creator<BackupFile> {
        override fun createFromParcel(parcel: Parcel): BackupFile {
            // Reads fields in the order they were written: URI, size, presence marker, then
            // metadata. A null URI string throws here.
            return BackupFile(
                parcel.readString()!!,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else BackupMetaData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BackupFile?> {
            return arrayOfNulls(size)
        }
    }
}
