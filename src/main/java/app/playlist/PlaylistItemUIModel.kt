/*
 * Describes one playlist entry with its ids, name, item count, preview image addresses, playlist
 * type and an existsInPlaylist flag.
 */
package app.playlist

import com.lanlania.garlador.playlist_dialog.playlist.models.PlaylistType
import kotlinx.collections.immutable.ImmutableList

data class PlaylistItemUIModel(
    val key: String,
    val id: Long,
    val playlistItemId: Long,
    val name: String,
    val itemCount: Int,
    val imageUrls: ImmutableList<String>,
    val type: PlaylistType,
    val existsInPlaylist: Boolean
)
