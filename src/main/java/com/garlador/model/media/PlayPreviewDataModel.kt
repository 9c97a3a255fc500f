package com.garlador.model.media

import com.google.gson.annotations.SerializedName

/**
 * The media a download belongs to, as the download-info answer describes it.
 */
data class PlayPreviewDataModel(
    val id: Long?,
    val type: String? = null,
    val caption: String? = null,
    @SerializedName("imageUrl") val imageURL: String? = null,
    val seriesId: Long? = null,
    val seriesCaption: String? = null,
    val mediaDuration: Long? = null,
)
