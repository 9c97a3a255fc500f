/*
 * Adds the playlist's items to a lazy grid. An optional full-width info header comes first, then
 * one card per loaded item from the pagination. Header taps go to onMenuItemClick and card taps go
 * to onItemClick, while isAccessible is handed to each card. Whether the header exists is decided
 * by the showHeader state at the time the grid content is built.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import app.compose.MenuItem2
import designsystem.PlaylistInfo
import designsystem.PlaylistInfoHeader

internal fun LazyGridScope.UserPlaylistGridContent(
    pagination: PaginationImpl,
    showHeader: State<Boolean>,
    playlistInfo: () -> PlaylistInfo,
    onMenuItemClick: (MenuItem2) -> Unit,
    isAccessible: (ContentPlayAbleAccessType) -> Boolean,
    onItemClick: (UserPlaylistItemUiModel) -> Unit,
) {
    // The header spans the full width of the grid
    if (showHeader.value) {
        // Reading showHeader.value here makes the header a grid item that is added or removed as
        // the flag changes. While it is present, every card's index is shifted by one.
        item(
            span = { GridItemSpan(maxLineSpan) }
        ) {
            PlaylistInfoHeader(
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                playlistInfo = playlistInfo,
                onMenuItemClick = onMenuItemClick,
            )
        }
    }

    // The list is taken from pagination.items each time the grid content is rebuilt, so newly
    // loaded pages appear after the existing cards.
    val items = pagination.items
    // Keying by id keeps each card's state attached to its item when pages load or items are
    // removed. Ids must be unique, because a lazy grid rejects duplicate keys. The single content
    // type lets every card reuse the same composition slots.
    items(
        items = items,
        key = { it.id },
        contentType = { "UserPlaylistItem" },
    ) { item ->
        UserPlaylistItemCard(
            item = item,
            isAccessible = isAccessible,
            onClick = onItemClick,
        )
    }
}
