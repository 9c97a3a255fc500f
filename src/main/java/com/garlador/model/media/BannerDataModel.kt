/*
 * Describes a banner as a MediaBaseModel subtype, pairing a required numeric referenceID with a
 * nullable referenceType; Gson maps the JSON image and reference keys onto renamed properties.
 */
package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.google.gson.annotations.SerializedName

data class BannerDataModel(
    val id: Long,
    val caption: String?,
    val slug: String?,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("referenceId") val referenceID: Long,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val referenceType: String?
) : MediaBaseModel()
