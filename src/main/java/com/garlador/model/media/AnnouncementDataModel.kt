package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import s7.b_2

/**
 * Only id, mediaPublishDate and announcementType cannot be null; mediaID is a nullable Int while
 * id is a Long.
 */
data class AnnouncementDataModel(
    val id: Long,
    val caption: String?,
    val slug: String?,
    @b_2("imageUrl") val imageURL: String?,
    @b_2("backgroundImageUrl") val backgroundImageURL: String?,
    @b_2("mediaId") val mediaID: Int?,
    val mediaPublishDate: String,
    val mediaType: String?,
    val teaserText: String?,
    val mediaStory: String?,
    @b_2("videoUrl") val videoURL: String?,
    val link: String?,
    val announcementType: Long,
) : MediaBaseModel()
