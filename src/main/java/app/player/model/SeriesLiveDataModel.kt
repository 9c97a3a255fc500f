/*
 * Groups a series preview with a season id and an episode id as one value.
 */
package app.player.model

import com.lanlania.garlador.mobile.fragments.episodesList.model.SeriesPreviewUiModel

data class SeriesLiveDataModel(
    val seriesPre: SeriesPreviewUiModel,
    val seasonId: Long,
    val episodeId: Long
)
