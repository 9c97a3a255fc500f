/*
 * Flattens a UI model's fields into a Parcel and back. A presence int goes before each nullable
 * field, so the reader knows whether a value follows.
 */
package com.lanlania.garlador.play_series_bottom_sheet_mo

import android.os.Parcel
import android.os.Parcelable
import com.garlador.model.media.enums.DubbedType

data class SydaLorUiModel(
    val id: Long = 0,
    val caption: String = "",
    val description: String = "",
    val percent: Int = 0,
    val imageUrl: String = "",
    val isFree: Boolean = false,
    val position: Long? = null,
    val dubsType: DubbedType? = DubbedType.None
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(caption)
        dest.writeString(description)
        dest.writeInt(percent)
        dest.writeString(imageUrl)
        dest.writeInt(if (isFree) 1 else 0)
        // A null position writes only 0; a set value writes 1 and then the long, so a position of
        // 42 becomes 1, 42.
        if (position == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(position)
        }
        if (dubsType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The enum goes in by name; on read, valueOf throws if the name matches no DubbedType
            // constant.
            dest.writeString(dubsType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SydaLorUiModel> {
        override fun createFromParcel(parcel: Parcel): SydaLorUiModel {
            // Reads mirror the write order exactly, so a new field must be added at the same spot
            // in both methods; the !! on each string throws if it reads back null.
            return SydaLorUiModel(
                id = parcel.readLong(),
                caption = parcel.readString()!!,
                description = parcel.readString()!!,
                percent = parcel.readInt(),
                imageUrl = parcel.readString()!!,
                isFree = parcel.readInt() != 0,
                position = if (parcel.readInt() == 0) null else parcel.readLong(),
                dubsType = if (parcel.readInt() == 0) null else DubbedType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<SydaLorUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
