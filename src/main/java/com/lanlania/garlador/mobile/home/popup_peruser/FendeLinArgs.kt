/*
 * Carries a popup's id, image URL, button name, link URL and caption through a Parcel:
 * writeToParcel writes the long, then the four nullable strings, and CREATOR reads them back in
 * that exact order, so both must change together.
 */
package com.lanlania.garlador.mobile.home.popup_peruser

import android.os.Parcel
import android.os.Parcelable

data class FendeLinArgs(
    val id: Long,
    val imageUrl: String?,
    val buttonName: String?,
    val linkUrl: String?,
    val caption: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(imageUrl)
        dest.writeString(buttonName)
        dest.writeString(linkUrl)
        dest.writeString(caption)
    }

    /**
     * No special objects such as file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FendeLinArgs> {
        override fun createFromParcel(parcel: Parcel): FendeLinArgs {
            return FendeLinArgs(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FendeLinArgs?> {
            return arrayOfNulls(size)
        }
    }
}
