package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import s7.b_2

/**
 * referenceID is a non-nullable Long tagged "referenceId"; horizontalImageUrl defaults to null
 * when omitted.
 */
data class BannerDataModel(
    val id: Long,
    val caption: String?,
    val slug: String?,
    @b_2("imageUrl") val imageURL: String?,
    @b_2("referenceId") val referenceID: Long,
    @b_2("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val referenceType: String?
) : MediaBaseModel()
