package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.garlador.model.episode.EpisodeInfoDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.DubbedType
import com.google.gson.annotations.SerializedName

/**
 * One episode of a season, with the viewer's progress.
 */
data class EpisodeDataModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    val slug: String?,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
    val shortDescription: String? = null,
    val duration: Long? = null,
    val seriesId: Long? = null,
    val seasonId: Long? = null,
    val orderId: Int? = null,
    val percent: Int? = null,
    val position: Long? = null,
    val publishDate: String? = null,
    val mediaDuration: Int = 0,
    val publishInFuture: Boolean? = null,
    val unknownDatePublish: Boolean? = null,
    val newEpisode: Boolean? = null,
    val lastEpisode: Boolean? = null,
    val hit: Int? = null,
    val episodeInfoDataModel: EpisodeInfoDataModel? = null,
    val dubsType: DubbedType? = DubbedType.None,
) : MediaBaseModel() {
    /** Local download state, filled from the download store, not sent by the server. */
    var localDownloadInfo: LocalDownloadInfo? = null
}
