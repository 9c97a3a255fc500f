package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

/**
 * An item of the exclusive-content rows.
 */
data class ExclusiveContentDataModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    val slug: String?,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val coverLandscape: String? = null,
    val coverPortrait: String? = null,
    @SerializedName("logoImageUrl") val logoImageURL: String? = null,
    val teaserText: String? = null,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
) : MediaBaseModel()
