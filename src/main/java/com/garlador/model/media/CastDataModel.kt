package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import s7.b_2

data class CastDataModel(
    val castId : Long,
    val castName : String?,
    val castImageUrl: String? = null,
    val castRole: String? = null,
    val castSlug: String? = null,
    @b_2("horizontalPosterImageUrl")
    val horizontalImageUrl: String? = null
) : MediaBaseModel()
