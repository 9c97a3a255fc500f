/*
 * Groups a season's episode previews and parcels them by hand in this order: id, name, episode
 * count, each episode in list order, then the current-season flag. createFromParcel reads in the
 * same order. The count has to come before the episodes so the read loop knows how many to consume
 * before it reads the flag.
 */
package com.lanlania.garlador.mobile.episodesList.model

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
        parcel.writeInt(episodes.size)
        // Each episode is written inline with no type or null marker, so it can only be read back
        // through EpisodePreviewUiModel.createFromParcel.
        episodes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isCurrentSeason) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeasonPreviewUiModel> {
        override fun createFromParcel(parcel: Parcel): SeasonPreviewUiModel {
            return SeasonPreviewUiModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<EpisodePreviewUiModel>(size).apply {
                        repeat(size) {
                            add(EpisodePreviewUiModel.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SeasonPreviewUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
