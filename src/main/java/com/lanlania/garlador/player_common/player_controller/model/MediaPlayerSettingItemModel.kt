/*
 * Carries one selectable settings entry across Android Parcels. writeToParcel and createFromParcel
 * must use the same field order: id, name, the selection flag as an int, then the nullable tag.
 */
package com.lanlania.garlador.player_common.player_controller.model

import android.os.Parcel
import android.os.Parcelable

data class MediaPlayerSettingItemModel(
    val id: String,
    val name: String,
    val isSelected: Boolean,
    val tag: String? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MediaPlayerSettingItemModel> {
        override fun createFromParcel(parcel: Parcel): MediaPlayerSettingItemModel {
            // A null id or name read from the parcel throws through the non-null assertions.
            return MediaPlayerSettingItemModel(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                tag = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MediaPlayerSettingItemModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // Stored as 1 or 0, and the reader treats any nonzero int as selected.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(tag)
    }
}
