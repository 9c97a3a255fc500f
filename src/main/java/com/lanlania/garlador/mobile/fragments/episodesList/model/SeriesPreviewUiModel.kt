/*
 * Root of the preview tree: a series id and caption plus its seasons, each carrying its episodes.
 * Parceling writes the whole tree as one flat, depth-first stream, and createFromParcel walks it
 * in the same order.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.model

import android.os.Parcel
import android.os.Parcelable

data class SeriesPreviewUiModel(
    val seriesId: Int,
    val seriesCaption: String,
    val seasons: List<SeasonPreviewUiModel>,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The series id is an Int, so it uses writeInt/readInt, unlike the Long ids of seasons and
        // episodes.
        parcel.writeInt(seriesId)
        parcel.writeString(seriesCaption)
        // Seasons are written as a count followed by each season, without per-item null markers
        parcel.writeInt(seasons.size)
        for (season in seasons) {
            season.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeriesPreviewUiModel> {
            override fun createFromParcel(parcel: Parcel): SeriesPreviewUiModel {
                val seriesId = parcel.readInt()
                val seriesCaption = parcel.readString()!!
                val size = parcel.readInt()
                val seasons = ArrayList<SeasonPreviewUiModel>(size)
                repeat(size) {
                    // Each call consumes one complete season, including its episodes and trailing
                    // flag. For example, two seasons with 3 and 0 episodes are read as: count 2,
                    // season one fields, 3, three episodes, flag, season two fields, 0, flag.
                    seasons.add(SeasonPreviewUiModel.CREATOR.createFromParcel(parcel))
                }
                return SeriesPreviewUiModel(seriesId, seriesCaption, seasons)
            }

            override fun newArray(size: Int): Array<SeriesPreviewUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
