package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import s7.b_2

/**
 * imageURL is tagged "mobileSizeImageUrl", not "imageUrl"; horizontalImageUrl defaults to null
 * when not passed.
 */
data class AdDataModel(
    val id: Long,
    val caption: String?,
    val slug: String?,
    @b_2("mobileSizeImageUrl") val imageURL: String?,
    val linkUrl: String?,
    @b_2("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
) : MediaBaseModel()
