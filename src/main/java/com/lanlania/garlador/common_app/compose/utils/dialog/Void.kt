/*
 * Provides a parcelable that carries no data. Writing stores a single int 1, and reading consumes
 * that int and discards it, so each read returns a fresh empty instance.
 */
package com.lanlania.garlador.common_app.compose.utils.dialog

import android.os.Parcel
import android.os.Parcelable

class Void : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Void> {
        override fun createFromParcel(parcel: Parcel): Void = Void().apply {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<Void?> = arrayOfNulls(size)
    }
}
