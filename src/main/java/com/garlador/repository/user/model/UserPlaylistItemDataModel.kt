/*
 * Describes one entry of a user playlist, decoded by Gson through the SerializedName keys; the
 * entry has its own id and also refers to a post through postId.
 */
package com.garlador.repository.user.model

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

/**
 * createdDate is kept as the raw JSON string, with no parsing or time zone handling here.
 */
data class UserPlaylistItemDataModel(
    @SerializedName("userPlayListItemId")
    val id: Long,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("contentPlayAccessType")
    val accessType: ContentPlayAbleAccessType?,
    @SerializedName("createDateTimeUtc")
    val createdDate: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("mediaType")
    val mediaType: String?,
    @SerializedName("postId")
    val postId: Long,
    @SerializedName("published")
    val published: Boolean,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("unknownDatePublish")
    val unknownDatePublish: Boolean,
):MediaBaseModel()
