/*
 * Groups like and dislike counts with an own-status string, all mutable.
 */
package com.garlador.model.media

data class CommentLikeDisLikeDataModel(
    var dislikeCount: Int?,
    var likeCount: Int?,
    var ownStatus: String?
)
