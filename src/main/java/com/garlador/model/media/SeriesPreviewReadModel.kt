package com.garlador.model.media

import com.google.gson.annotations.SerializedName

/**
 * A series with the episodes of its seasons, for the preview.
 */
data class SeriesPreviewReadModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    val slug: String? = null,
    @SerializedName("imageUrl") val imageURL: String? = null,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val coverLandscape: String? = null,
    val coverPortrait: String? = null,
    @SerializedName("logoImageUrl") val logoImageURL: String? = null,
    val teaserText: String? = null,
    val seasons: List<Season>? = null,
    val episodes: List<EpisodeDataModel>? = null,
)
