/*
 * Describes how a dialog should be shown, as a parcelable value that the fragments read back from
 * their arguments. BottomSheet carries the behavior settings the bottom sheet fragment applies,
 * while Dialog carries only cancelability. Each writes plain ints by hand, and its CREATOR reads
 * them back in the same order.
 */
package com.lanlania.garlador.common_app.compose.utils.dialog

import android.os.Parcel
import android.os.Parcelable

import com.google.android.material.bottomsheet.BottomSheetBehavior

sealed class DialogType : Parcelable {
    data class BottomSheet(
        val isDraggable: Boolean = true,
        val expandState: Int = BottomSheetBehavior.STATE_EXPANDED,
        val isCancelable: Boolean = true,
        val isFitToContents: Boolean? = null,
        val skipCollapsed: Boolean? = null,
        val isHideable: Boolean? = null,
    ) : DialogType() {
        override fun describeContents(): Int = 0
        /**
         * Booleans are written as 1 or 0. Each nullable flag writes a presence int first and its
         * value only when present, so isFitToContents = false writes 1, 0 while null writes just
         * 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeInt(if (isDraggable) 1 else 0)
            writeInt(expandState)
            writeInt(if (isCancelable) 1 else 0)
            if (isFitToContents != null) {
                writeInt(1)
                writeInt(if (isFitToContents) 1 else 0)
            } else writeInt(0)
            if (skipCollapsed != null) {
                writeInt(1)
                writeInt(if (skipCollapsed) 1 else 0)
            } else writeInt(0)
            if (isHideable != null) {
                writeInt(1)
                writeInt(if (isHideable) 1 else 0)
            } else writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<BottomSheet> {
            /**
             * Named arguments are evaluated in the order written here, which matches the write
             * order. A nullable flag's value int is read only after a nonzero presence int, which
             * keeps the later fields aligned.
             */
            override fun createFromParcel(parcel: Parcel): BottomSheet = BottomSheet(
                isDraggable = parcel.readInt() != 0,
                expandState = parcel.readInt(),
                isCancelable = parcel.readInt() != 0,
                isFitToContents = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                skipCollapsed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                isHideable = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            )

            override fun newArray(size: Int): Array<BottomSheet?> = arrayOfNulls(size)
        }
    }

    data class Dialog(
        val isCancelable: Boolean = true
    ) : DialogType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeInt(if (isCancelable) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Dialog> {
            override fun createFromParcel(parcel: Parcel): Dialog = Dialog(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<Dialog?> = arrayOfNulls(size)
        }
    }
}
