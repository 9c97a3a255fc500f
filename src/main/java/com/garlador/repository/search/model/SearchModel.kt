/*
 * Holds one search hit parsed by Gson; several fields map to snake_case or hyphenated JSON keys,
 * and most text fields are nullable.
 */
package com.garlador.repository.search.model

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

/**
 * The JSON key description fills descriptionStar, while short_description fills description.
 * contentPlayAccessType falls back to None when a Kotlin caller omits it.
 */
data class SearchModel(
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

    @SerializedName("entity_type")
    val entityType: String?,

    @SerializedName("description")
    val descriptionStar: String?,

    @SerializedName("cover-landscape")
    val coverLandscape: String?,

    @SerializedName("cover-portrait")
    val coverPortrait: String?,

    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,

    val unknownDatePublish: Boolean?
)
