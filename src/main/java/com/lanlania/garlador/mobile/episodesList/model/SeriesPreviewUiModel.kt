/*
 * Holds a series with its seasons and parcels the whole tree by hand: series id, caption, season
 * count, then each season with its episodes nested inline. Reading mirrors writing and relies on
 * every count to consume exactly what each season wrote.
 */
package com.lanlania.garlador.mobile.episodesList.model

import android.os.Parcel
import android.os.Parcelable

data class SeriesPreviewUiModel(
    val seriesId: Int,
    val seriesCaption: String,
    val seasons: List<SeasonPreviewUiModel>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seriesId)
        parcel.writeString(seriesCaption)
        parcel.writeInt(seasons.size)
        seasons.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeriesPreviewUiModel> {
        override fun createFromParcel(parcel: Parcel): SeriesPreviewUiModel {
            return SeriesPreviewUiModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<SeasonPreviewUiModel>(size).apply {
                        // With two seasons of three and zero episodes, this loop runs twice. The
                        // first season's inner loop reads three episodes, and the second season
                        // reads a count of 0 and gets an empty list.
                        repeat(size) {
                            add(SeasonPreviewUiModel.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SeriesPreviewUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
