/*
 * Holds a cast entry that extends MediaBaseModel; every field except castId is nullable.
 */
package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.google.gson.annotations.SerializedName

/**
 * Gson fills horizontalImageUrl from the horizontalPosterImageUrl key.
 */
data class CastDataModel(
    val castId : Long,
    val castName : String?,
    val castImageUrl: String? = null,
    val castRole: String? = null,
    val castSlug: String? = null,
    @SerializedName("horizontalPosterImageUrl")
    val horizontalImageUrl: String? = null
) : MediaBaseModel()
