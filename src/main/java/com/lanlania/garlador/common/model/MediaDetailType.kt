/*
 * Enumerates seven media detail kinds and makes them Parcelable through MediaDetailTypeCreator.
 */
package com.lanlania.garlador.common.model

import android.os.Parcel
import android.os.Parcelable

enum class MediaDetailType : Parcelable {
    Movie,
    Series,
    Episode,
    PurchasableMovie,
    Live,
    Collection,
    Channel;
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the name rather than the ordinal means reordering constants does not change how
        // a value is read back.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaDetailType> = MediaDetailTypeCreator()
    }
}
