package com.garlador.model.media

import com.google.gson.annotations.SerializedName

/**
 * A title the Android TV launcher shows as a recommendation.
 */
data class TvLauncherRecommendationModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    val slug: String?,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val shortDescription: String? = null,
)
