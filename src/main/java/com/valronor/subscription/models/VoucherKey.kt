/*
 * Carries an optional voucher key through a Parcel as one nullable string. writeToParcel writes
 * it, and the Parcel constructor reads it back.
 */
package com.valronor.subscription.models

import android.os.Parcel
import android.os.Parcelable

data class VoucherKey(val key:String?):Parcelable {
    /**
     * A null key is written and read back as null, so no null check is needed here.
     */
    constructor(parcel: Parcel): this(
        key = parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            this.writeString(key)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VoucherKey>{
        override fun createFromParcel(parcel: Parcel) = VoucherKey(parcel)

        override fun newArray(size: Int) = arrayOfNulls<VoucherKey>(size)
    }
}
