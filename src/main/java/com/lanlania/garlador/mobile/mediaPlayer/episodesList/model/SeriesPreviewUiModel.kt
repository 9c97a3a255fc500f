/*
 * Serialises a whole series as its int id, its caption, a season count and each season's nested
 * layout. SeriesCreator reads back in the same order and hands each season to
 * SeasonPreviewUiModel.CREATOR.
 */
package com.lanlania.garlador.mobile.mediaPlayer.episodesList.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Container holding all seasons for a series.
 */
data class SeriesPreviewUiModel(
    val seriesId: Int,
    val seriesCaption: String,
    val seasons: List<SeasonPreviewUiModel>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // seriesId is an Int, unlike the Long ids of seasons and episodes, so it uses writeInt and
        // readInt.
        parcel.writeInt(seriesId)
        parcel.writeString(seriesCaption)
        parcel.writeInt(seasons.size)
        seasons.forEach { it.writeToParcel(parcel, flags) }
    }

    private class SeriesCreator : Parcelable.Creator<SeriesPreviewUiModel> {
        override fun createFromParcel(parcel: Parcel): SeriesPreviewUiModel {
            val seriesId = parcel.readInt()
            val seriesCaption = parcel.readString()!!
            val seasonCount = parcel.readInt()
            // Reads seasonCount seasons back to back. Each season consumes its own episodes before
            // the next starts, so one mismatched field shifts every later read.
            val seasons = MutableList(seasonCount) {
                SeasonPreviewUiModel.CREATOR.createFromParcel(parcel)
            }
            return SeriesPreviewUiModel(seriesId, seriesCaption, seasons)
        }
        override fun newArray(size: Int): Array<SeriesPreviewUiModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesPreviewUiModel> = SeriesCreator()
    }
}
