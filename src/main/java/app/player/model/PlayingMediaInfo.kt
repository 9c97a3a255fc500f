/*
 * Snapshot of the media being played; every field has a default, so an instance can be built empty
 * and then changed one field at a time with copy.
 */
package app.player.model

import com.lanlania.garlador.mobile.fragments.episodesList.model.SeriesPreviewUiModel
import com.lanlania.garlador.mobile.videoPlayer.model.MovieType
import com.lanlania.garlador.player_common.models.StreamType

/**
 * movieEndTime defaults to -2L, while the id and titration fields default to -1L and watchTime to
 * 0L, so a check against -1L does not match an unset end time.
 */
data class PlayingMediaInfo(
    val mediaId: Long = -1L,
    val seasonId: Long = -1L,
    val currentSeriesId: Long = -1L,
    val movieType: MovieType = MovieType.NONE,
    val seasonOrderId: Long = -1L,
    val orderId: Long = -1L,
    val seriesPreview: SeriesPreviewUiModel? = null,
    val movieEndTime: Long = -2L,
    val mediaCaption: String = "",
    val mediaLength: Int = 0,
    val titrationStartTime: Long = -1L,
    val titrationEndTime: Long = -1L,
    val streamType: StreamType = StreamType.None,
    val watchTime: Long = 0L,
)
