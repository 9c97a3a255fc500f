/*
 * Lists the actions a user playlist can raise: none, the playlist-name edit modal, or a media
 * detail identified by id and type.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist

sealed interface UserPlaylistAction {
    data object None : UserPlaylistAction
    data object EditPlaylistNameModal : UserPlaylistAction
    data class MediaDetail(
        val id: Long,
        val type: String,
    ) : UserPlaylistAction
}
