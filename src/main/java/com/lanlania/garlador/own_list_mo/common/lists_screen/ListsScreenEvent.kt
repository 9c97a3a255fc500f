/*
 * Actions the lists screen reports upward: create and add-playlist taps, a static list tap by
 * type, a dynamic playlist tap by id, and a playlist menu action with its modal data.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistMenuActionType
import com.lanlania.garlador.own_list_mo.model.lists.StaticItemType

sealed class ListsScreenEvent {
    data object CreatePlaylistClicked : ListsScreenEvent()
    data object AddNewPlaylistClicked : ListsScreenEvent()
    data class StaticItemClicked(val type: StaticItemType) : ListsScreenEvent()
    data class DynamicListItemClicked(val playlistId: Long) : ListsScreenEvent()
    data class DynamicItemMenuClicked(
        val actionType: PlaylistMenuActionType,
        val data: PlaylistItemModalData
    ) : ListsScreenEvent()
}
