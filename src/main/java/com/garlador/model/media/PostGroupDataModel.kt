package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

/**
 * A post group, or one media item of a post group's list.
 */
data class PostGroupDataModel(
    val id: Long,
    val type: String? = null,
    val caption: String?,
    val title: String? = null,
    val slug: String?,
    val description: String? = null,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
    val itemsCount: Int? = null,
    val coverLandscape: String? = null,
    val coverPortrait: String? = null,
    val backgroundTrailerPortraitImageUrl: String? = null,
    val backgroundTrailerLandscapeImageUrl: String? = null,
    val backgroundTrailerPortraitVideoUrl: String? = null,
    val backgroundTrailerLandscapeVideoUrl: String? = null,
    val shortDescription: String? = null,
    val logoImageUrl: String? = null,
    val displayType: String? = null,
) : MediaBaseModel()
