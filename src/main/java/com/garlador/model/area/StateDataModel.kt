/*
 * Holds one state record read from JSON by Gson, tied to its country through countryId.
 */
package com.garlador.model.area

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys stateId, fullDescription and shortDescription fill id, fullDesc and shortDesc.
 */
data class StateDataModel(
    @SerializedName("stateId")
    val id: Int,
    @SerializedName("countryId")
    val countryId: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("fullDescription")
    val fullDesc: String?,
    @SerializedName("shortDescription")
    val shortDesc: String?,
)
