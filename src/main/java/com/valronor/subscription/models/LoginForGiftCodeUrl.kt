/*
 * Wraps one URL string so it can travel in a Parcel. writeToParcel writes url, and the Parcel
 * constructor reads it back as the same single field, in the same order.
 */
package com.valronor.subscription.models

import android.os.Parcel
import android.os.Parcelable

data class LoginForGiftCodeUrl(val url:String):Parcelable {
    /**
     * The !! throws if the parcel holds a null string at this position, because url is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginForGiftCodeUrl> {
        override fun createFromParcel(parcel: Parcel): LoginForGiftCodeUrl {
            return LoginForGiftCodeUrl(parcel)
        }

        override fun newArray(size: Int): Array<LoginForGiftCodeUrl?> {
            return arrayOfNulls(size)
        }
    }
}
