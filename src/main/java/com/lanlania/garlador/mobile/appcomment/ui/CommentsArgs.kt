/*
 * Identifies the media whose comments load, defaulting to a movie with id zero.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import com.garlador.model.enums.MediaDetailType

data class CommentsArgs(
    val mediaId:Long = 0L,
    val mediaType: MediaDetailType = MediaDetailType.Movie,
    val seriesId:Long? = null
)
