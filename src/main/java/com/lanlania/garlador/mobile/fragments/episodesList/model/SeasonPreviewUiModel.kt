/*
 * Groups a season's episodes and stores them inline in the same parcel, after a count. Reading
 * rebuilds the list by calling the episode creator exactly size times and then reads
 * isCurrentSeason. Each episode must therefore consume exactly what it wrote, or the trailing flag
 * and everything after it are misread. SeriesPreviewUiModel nests seasons the same way.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.model

import android.os.Parcel
import android.os.Parcelable

data class SeasonPreviewUiModel(
    val seasonId: Long,
    val seasonName: String,
    val episodes: List<EpisodePreviewUiModel>,
    val isCurrentSeason: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seasonId)
        parcel.writeString(seasonName)
        // Episodes are written as a count followed by each episode, without per-item null markers
        parcel.writeInt(episodes.size)
        for (episode in episodes) {
            // The flags are passed through unchanged; each episode appends its fields straight
            // into this parcel with no length prefix of its own.
            episode.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isCurrentSeason) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeasonPreviewUiModel> {
            override fun createFromParcel(parcel: Parcel): SeasonPreviewUiModel {
                val seasonId = parcel.readLong()
                val seasonName = parcel.readString()!!
                val size = parcel.readInt()
                // The list is presized to the stored count; a count of 0 gives an empty list and
                // no episode reads.
                val episodes = ArrayList<EpisodePreviewUiModel>(size)
                repeat(size) {
                    episodes.add(EpisodePreviewUiModel.CREATOR.createFromParcel(parcel))
                }
                // This flag is read only after every episode, matching the write order.
                val isCurrentSeason = parcel.readInt() != 0
                return SeasonPreviewUiModel(seasonId, seasonName, episodes, isCurrentSeason)
            }

            override fun newArray(size: Int): Array<SeasonPreviewUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
