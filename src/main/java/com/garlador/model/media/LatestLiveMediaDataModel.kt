package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

/**
 * An item of the live rows (latest, playing, live post group).
 */
data class LatestLiveMediaDataModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    val slug: String?,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
    val startTime: String? = null,
    val endTime: String? = null,
    val teaserText: String? = null,
    val publishDate: String? = null,
    val unknownDatePublish: Boolean? = null,
    val publishInFuture: Boolean? = null,
    // The landscape cover, as on the single live page (SingleLiveDataModel.coverLandscape).
    val coverLandscape: String? = null,
) : MediaBaseModel()
