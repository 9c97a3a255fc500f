package com.garlador.model.media

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

/**
 * A live channel's page. The fields after contentPlayAccessType are the ones the single live
 * screen reads; each is null when the server leaves it out.
 */
data class SingleLiveDataModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    val slug: String? = null,
    @SerializedName("imageUrl") val imageURL: String? = null,
    val coverLandscape: String? = null,
    val teaserText: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
    val coverPortrait: String? = null,
    val logoImageUrl: String? = null,
    val backgroundTrailerLandscapeVideoUrl: String? = null,
    val backgroundTrailerPortraitVideoUrl: String? = null,
    val backgroundTrailerPortraitImageUrl: String? = null,
    val backgroundTrailerLandscapeImageUrl: String? = null,
    val shortDescription: String? = null,
    val fullDescription: String? = null,
    // "Playing" or "End" from the server; anything else leaves the state to the publish dates.
    val playingState: String? = null,
    val showTime: String? = null,
    val publishDate: String? = null,
    val publishInFuture: Boolean? = null,
    val unknownDatePublish: Boolean? = null,
)
