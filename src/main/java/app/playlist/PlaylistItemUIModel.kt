package app.playlist

import app.collections.immutable.ImmutableListWithBuilder
import com.lanlania.garlador.playlist_dialog.playlist.models.PlaylistType

/**
 * Keeps both id and playlistItemId, matching the pair carried by PlaylistChoice.CustomList.
 */
data class PlaylistItemUIModel(
    val key: String,
    val id: Long,
    val playlistItemId: Long,
    val name: String,
    val itemCount: Int,
    val imageUrls: ImmutableListWithBuilder<String>,
    val type: PlaylistType,
    val existsInPlaylist: Boolean
)
