/*
 * Carries one related movie through fragment arguments as a hand-written Parcelable. writeToParcel
 * and createFromParcel must keep the same field order: id, name, image URL, then a 0/1 flag for
 * the access type, followed only after 1 by its enum name.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie

import android.os.Parcel
import android.os.Parcelable
import com.garlador.model.media.enums.ContentPlayAbleAccessType

data class RelatedMovieUiModel(
    val movieId: Long,
    val name: String,
    val imageUrl: String,
    val contentPlayAbleAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(movieId)
        dest.writeString(name)
        dest.writeString(imageUrl)
        if (contentPlayAbleAccessType == null) {
            // Flag 0 writes no name, and createFromParcel reads a name only after flag 1.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(contentPlayAbleAccessType.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<RelatedMovieUiModel> {
        override fun createFromParcel(parcel: Parcel): RelatedMovieUiModel {
            return RelatedMovieUiModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                contentPlayAbleAccessType = if(parcel.readInt() == 0) null else ContentPlayAbleAccessType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RelatedMovieUiModel?> = arrayOfNulls(size)
    }
}
