/*
 * Lists media detail kinds and makes them Parcelable by writing each constant's name as a string
 * and reading it back through valueOf.
 */
package com.garlador.model.enums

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

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaDetailType> = object : Parcelable.Creator<MediaDetailType> {
            // valueOf throws on a name with no matching constant, and the !! throws if the parcel
            // holds a null string.
            override fun createFromParcel(parcel: Parcel): MediaDetailType = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<MediaDetailType?> = arrayOfNulls(size)
        }
    }
}
