package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.google.gson.annotations.SerializedName

/**
 * An announcement row item, general or addressed to the user.
 */
data class UserAnnouncementDataModel(
    val id: Long,
    val caption: String?,
    val slug: String? = null,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("backgroundImageUrl") val backgroundImageURL: String? = null,
    val mediaId: Long? = null,
    val mediaType: String? = null,
    val teaserText: String? = null,
    val link: String? = null,
    val announcementType: Long? = null,
) : MediaBaseModel()
