/*
 * Lists the kinds of media detail and makes the enum Parcelable by writing each constant's name as
 * a string.
 */
package com.lanlania.garlador.common.constant

import android.os.Parcel
import android.os.Parcelable

enum class MediaDetailType : Parcelable {
    Movie, Series, Episode, PurchasableMovie, Live, Collection;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MediaDetailType> {
        override fun createFromParcel(parcel: Parcel): MediaDetailType {
            // Rebuilds the constant from its name: valueOf throws for a name with no matching
            // constant, and a null string fails at !!.
            return MediaDetailType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MediaDetailType?> = arrayOfNulls(size)

    }
}
