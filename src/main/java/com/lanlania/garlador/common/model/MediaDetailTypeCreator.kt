/*
 * Rebuilds a MediaDetailType from the name that writeToParcel stored; a null name throws at the
 * assertion, and an unknown name makes valueOf throw.
 */
package com.lanlania.garlador.common.model

import android.os.Parcel
import android.os.Parcelable

class MediaDetailTypeCreator : Parcelable.Creator<MediaDetailType> {
    override fun createFromParcel(parcel: Parcel): MediaDetailType = MediaDetailType.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<MediaDetailType?> = arrayOfNulls(size)
}
