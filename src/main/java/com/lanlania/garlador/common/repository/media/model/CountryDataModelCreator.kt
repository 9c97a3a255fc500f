/*
 * Rebuilds a CountryDataModel by reading an int and then four strings, the order writeToParcel
 * uses. No null checks are needed, since every string field is nullable.
 */
package com.lanlania.garlador.common.repository.media.model

import android.os.Parcel
import android.os.Parcelable

class CountryDataModelCreator : Parcelable.Creator<CountryDataModel> {
    override fun createFromParcel(parcel: Parcel): CountryDataModel {
        return CountryDataModel(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<CountryDataModel?> {
        return arrayOfNulls(size)
    }
}
