package com.lanlania.garlador.own_list_mo.common.userplaylist

/**
 * Multi-item selection operations; toggle affects only the given item.
 */
internal interface SelectionState {
    fun enterSelection()
    fun exitSelection()
    fun selectAll()
    fun clearSelection()
    fun deleteSelected()
    fun toggle(item: UserPlaylistItemUiModel)
}
