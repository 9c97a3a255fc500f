/*
 * Passes a media id, its detail type, a message and a flag between Android components through a
 * Parcel; the CREATOR rebuilds the object by reading the fields in the same order writeToParcel
 * writes them.
 */
package com.lanlania.garlador.play_series_bottom_sheet_mo

import android.os.Parcel
import android.os.Parcelable
import com.garlador.model.enums.MediaDetailType

data class PlayVpnArgs(
    val mediaId: Long,
    val mediaDetailType: MediaDetailType,
    val message: String,
    val isAcl: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mediaId)
        dest.writeParcelable(mediaDetailType, flags)
        dest.writeString(message)
        // Stored as 1 or 0; the reader takes any nonzero int as true.
        dest.writeInt(if (isAcl) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayVpnArgs> {
        override fun createFromParcel(parcel: Parcel): PlayVpnArgs {
            // The !! reads throw if the type or the message comes back null.
            return PlayVpnArgs(
                mediaId = parcel.readLong(),
                mediaDetailType = parcel.readParcelable<MediaDetailType>(PlayVpnArgs::class.java.classLoader)!!,
                message = parcel.readString()!!,
                isAcl = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlayVpnArgs?> {
            return arrayOfNulls(size)
        }
    }
}
