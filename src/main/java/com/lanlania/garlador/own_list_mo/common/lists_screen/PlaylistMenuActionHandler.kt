/*
 * A one-argument callable bound to one playlist item. For each menu action type it sends
 * DynamicItemMenuClicked to onEvent, carrying that type plus the item's id and name.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import com.lanlania.garlador.own_list_mo.common.lists_screen.ListsScreenEvent.DynamicItemMenuClicked
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistMenuActionType
import app.playlist.PlaylistItemUIModel

class PlaylistMenuActionHandler(
    val onEvent: (ListsScreenEvent) -> Unit,
    val item: PlaylistItemUIModel,
) : (PlaylistMenuActionType) -> Unit {
    override fun invoke(type: PlaylistMenuActionType) {
        // Only the id and name are copied into PlaylistItemModalData, so the event carries no
        // other field of the item.
        DynamicItemMenuClicked(
            actionType = type,
            data = PlaylistItemModalData(
                id = item.id,
                name = item.name,
            ),
        ).also { event ->
            onEvent(event)
        }
    }
}
