package com.garlador.model.media

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

/**
 * A live channel's page.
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
)
