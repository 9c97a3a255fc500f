/*
 * Holds everything one episode row needs, already freed of nulls by the mapper. Like state and
 * publishing state are computed from the stored fields rather than stored separately.
 */
package app.episode.model

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.DubbedType
import com.lanlania.garlador.common.constant.EpisodeLikeState

data class EpisodeUiModel(
    val id: Long,
    val caption: String,
    val description: String,
    val imageUrl: String,
    val mediaDuration: Int,
    val publishInFuture: Boolean,
    val unknownPublishDate: Boolean,
    val newEpisode: Boolean,
    val lastEpisode: Boolean,
    val hit: Int,
    val accessType: ContentPlayAbleAccessType,
    val episodeInfoDataModel: EpisodeInfoUiModel,
    val localDownloadInfo: LocalDownloadInfoUiModel,
    val expanded: Boolean,
    val downloadable: Boolean,
    val canShowDescription: Boolean,
    val dubsType:DubbedType?,
    val readyToPlay: Boolean = true,
) {
    /**
     * Reads the like state from the nested info model. With the state None, both this and isLike
     * return false.
     */
    fun isDislike(): Boolean {
        return episodeInfoDataModel.likeState == EpisodeLikeState.Dislike
    }

    fun isLike(): Boolean {
        return episodeInfoDataModel.likeState == EpisodeLikeState.Like
    }

    /**
     * An episode counts as pending if it is set for a future date or its date is unknown.
     */
    fun isPublishPending() = publishInFuture || unknownPublishDate
}
