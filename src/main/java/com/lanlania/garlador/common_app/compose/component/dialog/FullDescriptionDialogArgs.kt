/*
 * Wraps one nullable message string as Parcelable arguments. writeToParcel and createFromParcel
 * must handle the same single string field in the same order.
 */
package com.lanlania.garlador.common_app.compose.component.dialog

import android.os.Parcel
import android.os.Parcelable

data class FullDescriptionDialogArgs(
    val message: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel's writeString and readString accept null, so a null message round-trips as null.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    /**
     * Android finds the creator through this CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<FullDescriptionDialogArgs> {
        override fun createFromParcel(parcel: Parcel): FullDescriptionDialogArgs {
            return FullDescriptionDialogArgs(parcel.readString())
        }

        override fun newArray(size: Int): Array<FullDescriptionDialogArgs?> {
            return arrayOfNulls(size)
        }
    }

}
