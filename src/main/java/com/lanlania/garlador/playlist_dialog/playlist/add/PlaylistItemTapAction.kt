/*
 * A tap callback for a custom playlist row: each invoke builds a new PlaylistChoice.CustomList
 * from playlistItem's id, playlistItemId, name and existsInPlaylist, in that order, and sends it
 * to onClick.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import app.playlist.PlaylistChoice
import app.playlist.PlaylistItemUIModel

class PlaylistItemTapAction(
    val onClick: (PlaylistChoice) -> Unit,
    val playlistItem: PlaylistItemUIModel
) : () -> Unit {

    override fun invoke() {
        val playlistItem = this@PlaylistItemTapAction.playlistItem
        this@PlaylistItemTapAction.onClick(
            PlaylistChoice.CustomList(
                playlistItem.id,
                playlistItem.playlistItemId,
                playlistItem.name,
                playlistItem.existsInPlaylist
            )
        )
    }

}
