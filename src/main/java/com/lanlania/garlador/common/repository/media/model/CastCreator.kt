/*
 * Rebuilds a Cast by reading fields in the order Cast.writeToParcel writes them.
 */
package com.lanlania.garlador.common.repository.media.model

import android.os.Parcel
import android.os.Parcelable

class CastCreator : Parcelable.Creator<Cast> {
    override fun createFromParcel(parcel: Parcel): Cast {
        // castName and castRole are asserted non-null, so a null read throws. A 0 flag restores
        // displayOrder as null.
        return Cast(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0)
                null
            else
                parcel.readLong()
        )
    }

    override fun newArray(size: Int): Array<Cast?> {
        return arrayOfNulls(size)
    }
}
