/*
 * Holds the app version, user id and timestamp for a backup, and moves them through both an
 * Android Parcel and a binary data stream. Parcel data goes through writeToParcel, CREATOR and the
 * Parcel constructor, which read the same field order. Stream data goes through write and the
 * companion read.
 */
package com.normeno.app.epub.util.worker.backup

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.DataInputStream
import java.io.DataOutputStream

@Keep
data class BackupMetaData(val appVersion: Int, val userId: Int, val timestamp: Long) : Parcelable {
    /**
     * Reads int, int, long in the same order writeToParcel writes them; changing the order on
     * either side would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    ) {
    }

    companion object {
        @JvmField

        val CREATOR = object : Parcelable.Creator<BackupMetaData> {
            override fun createFromParcel(parcel: Parcel): BackupMetaData {
                return BackupMetaData(parcel)
            }

            override fun newArray(size: Int): Array<BackupMetaData?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Takes two big-endian ints and one long from the stream, in the order write emits its
         * first three values.
         */
        fun read(inputStream: DataInputStream): BackupMetaData {
            val version = inputStream.readInt()
            val userId = inputStream.readInt()
            val timestamp = inputStream.readLong()
            return BackupMetaData(version, userId, timestamp)
        }
    }

    override fun toString(): String {
        return "appVersion: $appVersion, userId: $userId, timestamp: $timestamp"
    }

    fun write(dataOutputStream: DataOutputStream) {
        dataOutputStream.writeInt(appVersion)
        dataOutputStream.writeInt(userId)
        dataOutputStream.writeLong(timestamp)
        dataOutputStream.writeUTF("\n")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appVersion)
        parcel.writeInt(userId)
        parcel.writeLong(timestamp)
    }
}
