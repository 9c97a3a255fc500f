/*
 * Carries a media id, a name and an image URL string across Android components by writing them to
 * a Parcel and rebuilding them through CREATOR.
 */
package com.lanlania.garlador.mobile.slider_mo.delegations

import android.os.Parcel
import android.os.Parcelable

data class SuccessFullGiftCodeArgs(
    val mediaId: Long,
    val pardisMovieName: String,
    val pardisMovieImgUrl: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(mediaId)
        parcel.writeString(pardisMovieName)
        parcel.writeString(pardisMovieImgUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuccessFullGiftCodeArgs> {
            // Reads must follow the order writeToParcel used, the long first and then the two
            // strings; a null string read back throws here because of the non-null assertions.
            override fun createFromParcel(parcel: Parcel) = SuccessFullGiftCodeArgs(
                mediaId = parcel.readLong(),
                pardisMovieName = parcel.readString()!!,
                pardisMovieImgUrl = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SuccessFullGiftCodeArgs?>(size)
        }
    }
}
