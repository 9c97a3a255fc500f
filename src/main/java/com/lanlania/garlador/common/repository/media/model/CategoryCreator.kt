/*
 * Rebuilds a Category from a Parcel in writeToParcel's order. Both strings are asserted non-null,
 * so a null name or slug throws.
 */
package com.lanlania.garlador.common.repository.media.model

import android.os.Parcel
import android.os.Parcelable

class CategoryCreator : Parcelable.Creator<Category> {
    override fun createFromParcel(parcel: Parcel): Category {
        return Category(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Category?> {
        return arrayOfNulls(size)
    }
}
