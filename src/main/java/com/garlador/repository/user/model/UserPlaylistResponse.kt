/*
 * Pairs two nullable PlaylistItem lists, recentPlayList and playList.
 */
package com.garlador.repository.user.model

data class UserPlaylistResponse(
    val recentPlayList: List<PlaylistItem>?,
    val playList: List<PlaylistItem>?
)
