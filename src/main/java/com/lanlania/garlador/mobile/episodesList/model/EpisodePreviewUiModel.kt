/*
 * Holds one episode preview and writes it to and reads it from a Parcel by hand. writeToParcel and
 * createFromParcel must keep the same field order: id, caption, image URL, short description, then
 * the current-episode flag. SeasonPreviewUiModel nests episodes by calling these same two methods.
 */
package com.lanlania.garlador.mobile.episodesList.model

import android.os.Parcel
import android.os.Parcelable

data class EpisodePreviewUiModel(
    val episodeId: Long,
    val episodeCaption: String,
    val episodeImageUrl: String,
    val episodeShortDescription: String,
    val isCurrentEpisode: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(episodeId)
        parcel.writeString(episodeCaption)
        parcel.writeString(episodeImageUrl)
        parcel.writeString(episodeShortDescription)
        // The flag is stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (isCurrentEpisode) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpisodePreviewUiModel> {
        override fun createFromParcel(parcel: Parcel): EpisodePreviewUiModel {
            return EpisodePreviewUiModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EpisodePreviewUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
