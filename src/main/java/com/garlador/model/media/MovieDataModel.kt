package com.garlador.model.media

import com.google.gson.annotations.SerializedName

/**
 * The bare movie record of api2/movie/{id} (no ApiResponse envelope).
 */
data class MovieDataModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    @SerializedName("movieLatinName") val latinName: String? = null,
    @SerializedName("imageUrl") val imageURL: String? = null,
    val story: String? = null,
    val duration: Long? = null,
)
