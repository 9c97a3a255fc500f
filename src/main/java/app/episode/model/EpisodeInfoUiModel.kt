/*
 * Holds one episode's viewer state, with defaults standing in when no record exists.
 */
package app.episode.model

import com.lanlania.garlador.common.constant.EpisodeLikeState

data class EpisodeInfoUiModel(
    val mediaId: Long = 0,
    val percent: Int = 0,
    val likeState: EpisodeLikeState = EpisodeLikeState.None,
    val isSeen: Boolean = false
) {
    /**
     * Returns a changed copy, so the original stays as it was.
     */
    fun withLikeState(likeState: EpisodeLikeState): EpisodeInfoUiModel {
        return copy(
            likeState = likeState
        )
    }
}
