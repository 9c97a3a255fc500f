package com.garlador.model.media

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import s7.b_2

/**
 * The None default applies only when the argument is omitted; an explicit null stays null.
 */
data class CastDetailMediaDataModel(
    val mediaId: Long,
    val type : String?,
    val caption : String?,
    val slug : String?,
    @b_2("imageUrl")
    val imageURL : String?,
    val contentPlayAccessType : ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None
)
