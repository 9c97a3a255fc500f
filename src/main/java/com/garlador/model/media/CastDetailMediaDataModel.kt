/*
 * Describes one media item in a cast detail's list, including how its playback may be accessed.
 */
package com.garlador.model.media

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

/**
 * Gson fills imageURL from the imageUrl key; contentPlayAccessType defaults to None when a caller
 * omits it.
 */
data class CastDetailMediaDataModel(
    val mediaId: Long,
    val type : String?,
    val caption : String?,
    val slug : String?,
    @SerializedName("imageUrl")
    val imageURL : String?,
    val contentPlayAccessType : ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None
)
