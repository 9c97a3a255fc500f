/*
 * Describes an ad as a MediaBaseModel subtype; Gson maps the mobileSizeImageUrl and
 * horizontalPosterImageUrl JSON keys onto renamed image properties.
 */
package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.google.gson.annotations.SerializedName

data class AdDataModel(
    val id: Long,
    val caption: String?,
    val slug: String?,
    @SerializedName("mobileSizeImageUrl") val imageURL: String?,
    val linkUrl: String?,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
) : MediaBaseModel()
