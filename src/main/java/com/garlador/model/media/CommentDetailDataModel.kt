/*
 * Carries one comment's details, with Gson mapping the JSON keys body, createDateUTC and
 * commentLikeDislike onto differently named properties.
 */
package com.garlador.model.media

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-nullable; flag and the like/dislike data are var, so they can change after
 * parsing.
 */
data class CommentDetailDataModel(
    val id: String,
    @SerializedName("body")
    val commentDescription: String?,
    val mediaId: Long?,
    @SerializedName("createDateUTC")
    val date: String?,
    var flag: String?,
    val isAdminUser: Boolean?,
    val mediaType: String?,
    val profileAvatar: String?,
    val profileCaption: String?,
    val updateDateUTC: String?,
    @SerializedName("commentLikeDislike")
    var commentLikeDisLikeDataModel: CommentLikeDisLikeDataModel?,
)
