/*
 * Carries an expiration-warning flag, an id and an optional first-played timestamp through an
 * Android Parcel, with writeToParcel and CREATOR writing and reading the fields in one fixed
 * order.
 */
package com.lanlania.garlador.mobile.appdownload.dialog

import android.os.Parcel
import android.os.Parcelable

data class DownloadListDialogModel(
    val showExpirationWarning: Boolean,
    val id: Long,
    val firstPlayedAtUTC: Long?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is written as an Int, 1 for true and 0 for false, and read back as any
        // nonzero value meaning true.
        dest.writeInt(if (showExpirationWarning) 1 else 0)
        dest.writeLong(id)
        // A leading flag marks whether the nullable timestamp follows
        if (firstPlayedAtUTC == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(firstPlayedAtUTC)
        }
    }

    companion object CREATOR : Parcelable.Creator<DownloadListDialogModel> {
        override fun createFromParcel(parcel: Parcel): DownloadListDialogModel {
            // Reads must match writeToParcel's order (flag Int, id Long, presence Int, optional
            // Long), because a mismatch shifts every later field.
            return DownloadListDialogModel(
                parcel.readInt() != 0,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DownloadListDialogModel?> {
            return arrayOfNulls(size)
        }
    }
}
