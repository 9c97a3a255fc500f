package com.garlador.model.media

import com.google.gson.annotations.SerializedName

/**
 * A blog/meta item shown on a media's preview.
 */
data class GarladorBlogInfoDataModel(
    val id: Long?,
    val title: String?,
    val description: String? = null,
    @SerializedName("imageUrl") val imageURL: String? = null,
    val link: String? = null,
)
