/*
 * Holds a comment's media id, media type, raw text and integer flag.
 */
package com.garlador.model.media

data class CommentDataModel(
    val mediaId: Long,
    val mediaType: String,
    val rawBody: String,
    val flag: Int,
)
