/*
 * Describes an announcement as a MediaBaseModel subtype, with Gson mapping JSON keys such as
 * imageUrl, videoUrl and mediaId onto differently cased properties.
 */
package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.google.gson.annotations.SerializedName

data class AnnouncementDataModel(
    val id: Long,
    val caption: String?,
    val slug: String?,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("backgroundImageUrl") val backgroundImageURL: String?,
    @SerializedName("mediaId") val mediaID: Int?,
    val mediaPublishDate: String,
    val mediaType: String?,
    val teaserText: String?,
    val mediaStory: String?,
    @SerializedName("videoUrl") val videoURL: String?,
    val link: String?,
    val announcementType: Long,
) : MediaBaseModel()
