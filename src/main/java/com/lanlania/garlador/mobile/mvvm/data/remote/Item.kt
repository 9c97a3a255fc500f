/*
 * One content entry decoded by Gson from JSON; @SerializedName maps snake_case keys such as
 * image_url and imdb_rate onto camelCase properties, and the others match by name.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class Item(
    val id: String?,
    val name: String?,
    val slug: String?,
    val url: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    val duration: Int,
    @SerializedName("parent_id")
    val parentId: String?,
    val hd: Boolean,
    @SerializedName("imdb_rate")
    val imdb: Float,
    @SerializedName("short_description")
    val description: String?,
    val categoryNames: String?,
    val directors: String?,
    val type: String?,
)
