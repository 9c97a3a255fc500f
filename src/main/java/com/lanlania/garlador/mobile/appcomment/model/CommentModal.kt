/*
 * Models which comment dialog is shown: a report form, a success notice carrying a tracking code,
 * or none. Only the success case is Parcelable, and it writes and reads its single string field.
 */
package com.lanlania.garlador.mobile.appcomment.model

import android.os.Parcel
import android.os.Parcelable

sealed class CommentModal {
    data object RecordReport : CommentModal()
    data class SuccessReport(val trackingCode: String) : CommentModal(),Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(trackingCode)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SuccessReport> {

                    override fun createFromParcel(parcel: Parcel): SuccessReport {
                        // The code is written with writeString and is never null, so a null read
                        // here throws; the parcel must come from writeToParcel above.
                        return SuccessReport(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<SuccessReport?> {
                        return arrayOfNulls(size)
                    }
                }
            }


    }

    data object None : CommentModal()

}
