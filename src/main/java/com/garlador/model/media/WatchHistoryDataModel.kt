package com.garlador.model.media

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

/**
 * One entry of the profile's watch history (watch-histories/viewed).
 */
data class WatchHistoryDataModel(
    @SerializedName("mediaId")
    val mediaId: Long,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("mediaType")
    val mediaType: String?,
    @SerializedName("watchHistoryId")
    val watchHistoryId: String?,
    @SerializedName("contentPlayAccessType")
    val contentPlayAccessType: ContentPlayAbleAccessType?
)
