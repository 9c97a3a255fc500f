package mappers

import com.garlador.model.media.NextEpisode
import com.garlador.model.media.enums.DubbedType
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorUiModel

/**
 * Maps the next episode of a series to the play-series sheet model.
 */
object PlaySeriesMapper {
    /**
     * Null fields become 0L, "", 0 or DubbedType.None, so the UI model never receives nulls.
     * position and isFree pass through as given.
     */
    @JvmStatic
    fun toSydaLorUiModel(episode: NextEpisode, isFree: Boolean): SydaLorUiModel =
        SydaLorUiModel(
            id = episode.episodeId ?: 0L,
            caption = episode.episodeCaption ?: "",
            description = episode.episodeShortDescription ?: "",
            percent = episode.percent ?: 0,
            imageUrl = episode.episodeImageUrl ?: "",
            isFree = isFree,
            position = episode.position,
            dubsType = episode.dubsType ?: DubbedType.None
        )
}
