/*
 * A click callback for a custom playlist row: on invoke it copies id, playlistItemId, name and
 * existsInPlaylist, in that order, from playlistItem into a PlaylistChoice.CustomList and passes
 * it to onClick.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import app.playlist.PlaylistChoice
import app.playlist.PlaylistItemUIModel

class PlaylistItemClickAction(
    val onClick: (PlaylistChoice) -> Unit,
    val playlistItem: PlaylistItemUIModel
) : () -> Unit {

    override fun invoke() {
        val playlistItem = this@PlaylistItemClickAction.playlistItem
        this@PlaylistItemClickAction.onClick(
            PlaylistChoice.CustomList(
                playlistItem.id,
                playlistItem.playlistItemId,
                playlistItem.name,
                playlistItem.existsInPlaylist
            )
        )
    }

}
