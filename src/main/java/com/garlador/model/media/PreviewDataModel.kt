package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

/**
 * A slider page: the media with its cover images, logo and background trailer.
 */
data class PreviewDataModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    val slug: String? = null,
    @SerializedName("imageUrl") val imageURL: String? = null,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val coverPortrait: String? = null,
    val coverLandscape: String? = null,
    @SerializedName("logoImageUrl") val logoImageURL: String? = null,
    val teaserText: String? = null,
    val shortDescription: String? = null,
    val channelStartTime: String? = null,
    val channelEndTime: String? = null,
    val publishDate: String? = null,
    val unknownDatePublish: Boolean = false,
    val publishInFuture: Boolean = false,
    val isMarketable: Boolean? = null,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
    val episodeId: Long? = null,
    val backgroundTrailerPortraitVideoUrl: String? = null,
    val backgroundTrailerPortraitImageUrl: String? = null,
    val backgroundTrailerLandscapeVideoUrl: String? = null,
    val backgroundTrailerLandscapeImageUrl: String? = null,
    val trailerVideoUrl: String? = null,
    val rentDescription: String? = null,
    val price: Int? = null,
    val rentDuration: Int? = null,
    val linkUrl: String? = null,
) : MediaBaseModel()
