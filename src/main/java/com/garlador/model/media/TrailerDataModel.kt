/*
 * A trailer item of a media row, with the trailer video's address read from the JSON key
 * trailerUrl.
 */
package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.google.gson.annotations.SerializedName

data class TrailerDataModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    val slug: String?,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    @SerializedName("trailerUrl") val trailerURL: String? = null,
) : MediaBaseModel()
