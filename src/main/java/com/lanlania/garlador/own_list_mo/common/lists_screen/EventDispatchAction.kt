/*
 * A no-argument callable bound to one playlist item. Each call sends a new DynamicListItemClicked,
 * carrying that item's id, to onEvent.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import com.lanlania.garlador.own_list_mo.common.lists_screen.ListsScreenEvent.DynamicListItemClicked
import app.playlist.PlaylistItemUIModel

class EventDispatchAction(
    val onEvent: (ListsScreenEvent) -> Unit,
    val item: PlaylistItemUIModel,
) : () -> Unit {
    override fun invoke() {
        DynamicListItemClicked(playlistId = item.id).also {
            onEvent(it)
        }
    }
}
