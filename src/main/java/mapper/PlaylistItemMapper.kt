package mapper

import app.playlist.PlaylistItemUIModel
import com.garlador.repository.user.model.PlaylistItem
import com.lanlania.garlador.playlist_dialog.playlist.models.PlaylistType
import kotlinx.collections.immutable.toImmutableList

/**
 * A playlist row for the add-to-playlist lists. keyOf turns the playlist id into the row key, so
 * the same playlist in the recent and the normal list can get different keys. A missing name
 * becomes empty and a missing playlist item id becomes -1.
 */
fun PlaylistItem.toPlaylistItemModel(type: PlaylistType, keyOf: (Long) -> String): PlaylistItemUIModel =
    PlaylistItemUIModel(
        key = keyOf(id),
        id = id,
        playlistItemId = existsPlayListItemId ?: -1L,
        name = name.orEmpty(),
        itemCount = itemCount,
        imageUrls = items.orEmpty().mapNotNull { it.imageUrl }.toImmutableList(),
        type = type,
        existsInPlaylist = existsInPlaylist,
    )
