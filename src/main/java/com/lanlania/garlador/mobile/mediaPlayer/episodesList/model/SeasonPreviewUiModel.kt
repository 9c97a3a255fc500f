/*
 * Packs a season and its episodes into a Parcel and rebuilds it. The layout is seasonId,
 * seasonName, episode count, each episode's own block, then the current-season flag as an int.
 */
package com.lanlania.garlador.mobile.mediaPlayer.episodesList.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Lightweight UI model representing a season in the episodes list.
 */
data class SeasonPreviewUiModel(
    val seasonId: Long,
    val seasonName: String,
    val episodes: List<EpisodePreviewUiModel>,
    val isCurrentSeason: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seasonId)
        parcel.writeString(seasonName)
        // The count is written first so the reader knows how many episode blocks follow. For
        // example, 3 episodes give the int 3 and then three episode blocks.
        parcel.writeInt(episodes.size)
        episodes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isCurrentSeason) 1 else 0)
    }

    private class SeasonCreator : Parcelable.Creator<SeasonPreviewUiModel> {
        override fun createFromParcel(parcel: Parcel): SeasonPreviewUiModel {
            val seasonId = parcel.readLong()
            val seasonName = parcel.readString()!!
            val episodeCount = parcel.readInt()
            // Reads exactly episodeCount episodes in order by calling the creator directly,
            // matching the direct writeToParcel calls above. A count of 0 reads nothing and gives
            // an empty list.
            val episodes = MutableList(episodeCount) {
                EpisodePreviewUiModel.CREATOR.createFromParcel(parcel)
            }
            // The flag sits after all episodes, so it can only be read once every episode block
            // has been consumed.
            val isCurrentSeason = parcel.readInt() != 0
            return SeasonPreviewUiModel(seasonId, seasonName, episodes, isCurrentSeason)
        }
        override fun newArray(size: Int): Array<SeasonPreviewUiModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeasonPreviewUiModel> = SeasonCreator()
    }
}
