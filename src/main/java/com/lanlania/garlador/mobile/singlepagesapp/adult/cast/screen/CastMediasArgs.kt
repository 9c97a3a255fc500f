/*
 * Carries an optional message as Parcelable screen arguments, writing and reading that single
 * string in matching order.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen

import android.os.Parcel
import android.os.Parcelable

data class CastMediasArgs(
    val message: String? =null

): Parcelable {
    companion object CREATOR : Parcelable.Creator<CastMediasArgs> {
        override fun createFromParcel(parcel: Parcel): CastMediasArgs {
            // Reads the string written by writeToParcel, which may be null; any extra field needs
            // the same order in both.
            return CastMediasArgs(parcel.readString())
        }

        override fun newArray(size: Int): Array<CastMediasArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
    }
}
