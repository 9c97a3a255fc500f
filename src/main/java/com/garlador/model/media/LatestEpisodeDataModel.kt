package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

/**
 * An episode of the latest-episodes rows, with the series and season it belongs to.
 */
data class LatestEpisodeDataModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    val slug: String?,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
    val seriesId: Long? = null,
    val seriesCaption: String? = null,
    val seasonId: Long? = null,
    val seasonOrderId: Int? = null,
    val episodeOrderId: Int? = null,
    val publishDate: String? = null,
) : MediaBaseModel()
