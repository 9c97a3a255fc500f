/*
 * A plain holder for an entity group's name, slug and cover image URLs.
 */
package com.garlador.model.media

data class MediaCollectionsDataModel(
        val entityGroupId: Int?,
        val name: String?,
        val slug: String?,
        val landscapeCoverImageUrl: String?,
        val portraitCoverImageUrl: String?
)
