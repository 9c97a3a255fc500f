/*
 * Holds one media entry that Gson fills from search JSON; every field is a nullable string, so
 * absent keys stay null.
 */
package com.garlador.repository.search.model

import com.google.gson.annotations.SerializedName

data class BlackListSearchModel(
    val categoryNames: String?,
    val ageCategory: String?,
    val directors: String?,
    val id: String?,
    val name: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("published_on")
    val publishedOn: String?,
    val type: String?,
    val url: String?,
    @SerializedName("startProductionYear")
    val startProductionYear: String?,
)
