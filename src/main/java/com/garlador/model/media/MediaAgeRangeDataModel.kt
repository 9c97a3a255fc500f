/*
 * Carries an age-range record across Android Parcel boundaries. writeToParcel writes the fields in
 * a fixed order, and createFromParcel reads them back in that same order. Each nullable Int or
 * Boolean is written as a 0/1 presence flag followed by its value, while strings go directly
 * through writeString.
 */
package com.garlador.model.media

import android.os.Parcel
import android.os.Parcelable

data class MediaAgeRangeDataModel(
    val mediaAgeRangeId: Int?,
    val value: Int?,
    val caption: String?,
    val isKid: Boolean?,
    val description: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MediaAgeRangeDataModel> {
        /**
         * The reads must match writeToParcel's order exactly, because one skipped or extra read
         * shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): MediaAgeRangeDataModel {
            // Each nullable value is preceded by a presence flag (0 = null)
            return MediaAgeRangeDataModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MediaAgeRangeDataModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (mediaAgeRangeId == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(mediaAgeRangeId)
        }
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(value)
        }
        writeString(caption)
        if (isKid == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The Boolean is stored as 1 or 0, and createFromParcel turns it back with != 0.
            writeInt(if (isKid) 1 else 0)
        }
        writeString(description)
    }

}
