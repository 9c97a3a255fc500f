/*
 * Carries two message strings as a hand-written Parcelable so they can be passed between Android
 * components. writeToParcel and ParcelCreator must read and write the fields in the same order.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.modal.acl

import android.os.Parcel
import android.os.Parcelable

data class ACLMessageArg(
    val aclMessage: String,
    val vpnMessage: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // This order must match the reads in createFromParcel: aclMessage first, then vpnMessage.
        dest.writeString(aclMessage)
        dest.writeString(vpnMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ACLMessageArg> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ACLMessageArg> {
        /**
         * The non-null assertions throw if either string reads back as null.
         */
        override fun createFromParcel(source: Parcel): ACLMessageArg = source.let { input ->
            ACLMessageArg(
                aclMessage = input.readString()!!,
                vpnMessage = input.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ACLMessageArg?> = arrayOfNulls(size)
    }

}
