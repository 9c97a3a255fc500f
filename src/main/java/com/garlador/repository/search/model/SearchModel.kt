package com.garlador.repository.search.model

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import s7.b_2

/**
 * Only contentPlayAccessType has a default (None) for when the constructor omits it. The non-null
 * fields duration, hd and imdb have no defaults, so callers must always pass them.
 */
data class SearchModel(
    val id: String?,
    val name: String?,
    val slug: String?,
    val url: String?,

    @b_2("image_url")
    val imageUrl: String?,
    val duration: Int,

    @b_2("parent_id")
    val parentId: String?,
    val hd: Boolean,

    @b_2("imdb_rate")
    val imdb: Float,

    @b_2("short_description")
    val description: String?,
    val categoryNames: String?,
    val directors: String?,
    val type: String?,

    @b_2("entity_type")
    val entityType: String?,

    @b_2("description")
    val descriptionStar: String?,

    @b_2("cover-landscape")
    val coverLandscape: String?,

    @b_2("cover-portrait")
    val coverPortrait: String?,

    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,

    val unknownDatePublish: Boolean?
)
