/*
 * Puts a single Long id into a Parcel so it can be rebuilt on the other side.
 */
package com.lanlania.garlador.mobile.appdownload.dialog

import android.os.Parcel
import android.os.Parcelable

data class RemoveDialogModel(
    val id: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
    }

    companion object CREATOR : Parcelable.Creator<RemoveDialogModel> {
        override fun createFromParcel(parcel: Parcel): RemoveDialogModel {
            // Reads back the one Long that writeToParcel writes, so both methods must change
            // together if fields are added.
            return RemoveDialogModel(parcel.readLong())
        }

        override fun newArray(size: Int): Array<RemoveDialogModel?> {
            return arrayOfNulls(size)
        }
    }
}
