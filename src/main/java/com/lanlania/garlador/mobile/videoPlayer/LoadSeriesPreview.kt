/*
 * Builds a series preview from a series' cast detail and publishes it with the currently playing
 * media info. Each season and episode becomes a UI model, where missing ids become -1 and missing
 * text becomes an empty string. A success with null data changes nothing, and an error result goes
 * to handleApiError.
 */
package com.lanlania.garlador.mobile.videoPlayer

import app.media.ids.MediaId
import app.media.ids.TimedMediaId
import com.garlador.model.APIResult
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.DubbedType
import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel
import com.lanlania.garlador.mobile.fragments.episodesList.model.SeasonPreviewUiModel
import com.lanlania.garlador.mobile.fragments.episodesList.model.SeriesPreviewUiModel

internal suspend fun VideoPlayerViewModel.loadSeriesPreview(seriesId: Long) {
    val apiResponse = mediaLocalRepository.fetchCastDetail(seriesId)
    if (apiResponse is APIResult.Success) {
        apiResponse.data?.let {
            val castDetail = it
            val mediaInfo = playingMediaInfo
            val mediaIdObj = MediaId(mediaInfo.mediaId)
            val timedMediaId = TimedMediaId(mediaIdObj, mediaInfo.seasonId)

            // An episode is flagged as current when its id equals the playing media id. A season
            // is flagged when its id equals the offset of a TimedMediaId built from the playing
            // season id. A season with no episode list gets an empty one.
            val seasons = castDetail.seasons.map { season ->
                SeasonPreviewUiModel(
                    season.seasonId ?: -1,
                    season.seasonName ?: "",
                    season.episodes?.map { episode ->
                        EpisodePreviewUiModel(
                            episode.episodeId ?: -1,
                            episode.episodeCaption ?: "",
                            episode.episodeSlideImageList?.firstOrNull()?.url ?: "",
                            episode.episodeShortDescription ?: "",
                            episode.episodeId == mediaIdObj.mediaId,
                            episode.newEpisode == true,
                            episode.contentPlayAccessType
                                ?: ContentPlayAbleAccessType.None,
                            episode.lastEpisode == true,
                            null,
                            false,
                            episode.dubsType ?: DubbedType.None
                        )
                    } ?: emptyList(),
                    season.seasonId == timedMediaId.offset
                )
            }
            val seriesPreviewUiModel = SeriesPreviewUiModel(
                castDetail.seriesId, castDetail.seriesCaption, seasons
            )
            // playingMediaInfo is replaced before it is pushed to the state, so later reads of the
            // property also see the preview.
            playingMediaInfo = mediaInfo.copy(
                seriesPreview = seriesPreviewUiModel
            )
            playingMediaState.value = playingMediaInfo
        }
    } else {
        if (apiResponse is APIResult.Error)
            handleApiError(apiResponse)
    }
}
