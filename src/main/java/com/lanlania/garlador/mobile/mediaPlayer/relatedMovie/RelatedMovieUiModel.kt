/*
 * Carries one related movie's id, name and image URL between fragments as a Parcelable that is
 * written and read by hand.
 */
package com.lanlania.garlador.mobile.mediaPlayer.relatedMovie

import android.os.Parcel
import android.os.Parcelable

data class RelatedMovieUiModel(
    private val movieId: Long,
    private val name: String,
    private val imageUrl: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RelatedMovieUiModel> {
        override fun createFromParcel(parcel: Parcel) =
            RelatedMovieUiModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<RelatedMovieUiModel>(size)
    }

    fun getImageUrl(): String = imageUrl

    fun getMovieId(): Long = movieId

    fun getName(): String = name

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order long, name, imageUrl must match createFromParcel, because a Parcel is read
        // back by position.
        parcel.writeLong(movieId)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
    }
}
