/*
 * Carries one episode's id, texts, image URL and current-episode flag across a Parcel with
 * hand-written Parcelable code. writeToParcel and EpisodeCreator must use the same field order.
 * SeasonPreviewUiModel relies on that order to embed episodes inside its own parcel.
 */
package com.lanlania.garlador.mobile.mediaPlayer.episodesList.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Lightweight UI model representing an episode in the list.
 */
data class EpisodePreviewUiModel(
    val episodeId: Long,
    val episodeCaption: String,
    val episodeImageUrl: String,
    val episodeShortDescription: String,
    val isCurrentEpisode: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(episodeId)
        parcel.writeString(episodeCaption)
        parcel.writeString(episodeImageUrl)
        parcel.writeString(episodeShortDescription)
        // The flag is stored as the int 1 or 0. It is read back as true for any non-zero value.
        parcel.writeInt(if (isCurrentEpisode) 1 else 0)
    }

    private class EpisodeCreator : Parcelable.Creator<EpisodePreviewUiModel> {
        override fun createFromParcel(parcel: Parcel): EpisodePreviewUiModel {
            // Each !! throws if the parcel holds a null string, so all three strings must be
            // non-null when written.
            return EpisodePreviewUiModel(
                episodeId = parcel.readLong(),
                episodeCaption = parcel.readString()!!,
                episodeImageUrl = parcel.readString()!!,
                episodeShortDescription = parcel.readString()!!,
                isCurrentEpisode = parcel.readInt() != 0
            )
        }
        override fun newArray(size: Int): Array<EpisodePreviewUiModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodePreviewUiModel> = EpisodeCreator()
    }
}
