/*
 * Carries one related movie across a Bundle as a Parcelable, writing its fields in a fixed order
 * that the nested creator reads back.
 */
package com.lanlania.garlador.mobile.relatedMovie

import android.os.Parcel
import android.os.Parcelable

data class RelatedMovieUiModel(
    val movieId: Long,
    val name: String,
    val imageUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Fields are written as id, name, then image URL; createFromParcel must read them in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(movieId)
        writeString(name)
        writeString(imageUrl)
    }

    class RelatedMovieUiModelCreator : Parcelable.Creator<RelatedMovieUiModel> {
        /**
         * A null string in the parcel throws here, because both text fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = RelatedMovieUiModel(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<RelatedMovieUiModel?> =
            arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedMovieUiModel> = RelatedMovieUiModelCreator()
    }
}
