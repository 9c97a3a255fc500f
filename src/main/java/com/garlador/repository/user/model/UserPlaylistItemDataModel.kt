package com.garlador.repository.user.model

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import s7.b_2

/**
 * id and postId are two separate non-null Longs. createdDate stays a raw String rather than a
 * parsed date, and accessType may be null.
 */
data class UserPlaylistItemDataModel(
    @b_2("userPlayListItemId")
    val id: Long,
    @b_2("caption")
    val caption: String?,
    @b_2("contentPlayAccessType")
    val accessType: ContentPlayAbleAccessType?,
    @b_2("createDateTimeUtc")
    val createdDate: String?,
    @b_2("imageUrl")
    val imageUrl: String?,
    @b_2("mediaType")
    val mediaType: String?,
    @b_2("postId")
    val postId: Long,
    @b_2("published")
    val published: Boolean,
    @b_2("slug")
    val slug: String?,
    @b_2("unknownDatePublish")
    val unknownDatePublish: Boolean,
):MediaBaseModel()
