/*
 * Gson-mapped search suggestion entry whose click value comes from the JSON key "_click". Only id
 * and name have no defaults, so Kotlin constructor calls must pass them.
 */
package com.garlador.repository.search.model.suggestion

import com.google.gson.annotations.SerializedName

data class SuggestionModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("_click")
    val click: Int? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("entityType")
    val entityType: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("type")
    val type: String? = null
)
