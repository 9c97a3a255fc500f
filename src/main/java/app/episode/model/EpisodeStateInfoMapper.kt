package app.episode.model

import com.garlador.model.episode.EpisodeInfoDataModel
import com.lanlania.garlador.common.constant.EpisodeLikeState

/**
 * The viewer's state for one episode. Missing numbers become 0 and a missing or unknown like
 * state becomes None; the like state text is matched ignoring case.
 */
fun EpisodeInfoDataModel.toEpisodeStateInfo(): EpisodeInfoUiModel =
    EpisodeInfoUiModel(
        mediaId = mediaId ?: 0,
        percent = percent ?: 0,
        likeState = EpisodeLikeState.values().find { it.name.equals(likeState, ignoreCase = true) }
            ?: EpisodeLikeState.None,
        isSeen = isSeen ?: false,
    )
