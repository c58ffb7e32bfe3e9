/*
 * Describes one backup file stored on Google Drive. It is serialized as Gson JSON for worker input
 * and also as a Parcelable, with writeToParcel and the Parcel constructor using the same field
 * order.
 */
package com.normeno.app.epub.util.worker.backup

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DriveBackUpFile(
    val id: String, val size: Long, val email: String?,
    val createdTime: Long, val modifiedTime: Long
) : Parcelable {
    /**
     * id is read with a non-null assertion, so a parcel holding a null id throws here. email may
     * be null. The read order must stay id, size, email, createdTime, modifiedTime to match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DriveBackUpFile> {
            override fun createFromParcel(parcel: Parcel): DriveBackUpFile {
                return DriveBackUpFile(parcel)
            }

            override fun newArray(size: Int): Array<DriveBackUpFile?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "DriveBackUpFile id: $id, size: $size, email: $email, createdTime: $createdTime, modifiedTime: $modifiedTime"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(size)
        parcel.writeString(email)
        parcel.writeLong(createdTime)
        parcel.writeLong(modifiedTime)
    }
}
