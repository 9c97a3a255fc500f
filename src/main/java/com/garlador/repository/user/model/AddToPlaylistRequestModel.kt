package com.garlador.repository.user.model

import s7.b_2

/**
 * Both ids are non-null Longs; only playlistId carries an annotated key.
 */
data class AddToPlaylistRequestModel(
    val mediaId: Long,
    @b_2("userPlayListId") val playlistId: Long
)
