package com.garlador.model.media

import com.google.gson.annotations.SerializedName

/**
 * One highlight (story) with the media it points to and the neighbouring highlights of its group.
 */
data class HighlightDetailDataModel(
    val id: Long,
    val mediaId: Long? = null,
    val mediaType: String? = null,
    val caption: String?,
    @SerializedName("imageUrl") val imageURL: String? = null,
    @SerializedName("videoUrl") val videoURL: String? = null,
    val nextHighlightId: Long? = null,
    val previousHighlightId: Long? = null,
    val stories: List<StoryDataModel>? = null,
)
