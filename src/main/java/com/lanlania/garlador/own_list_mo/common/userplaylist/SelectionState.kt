/*
 * Declares the selection-mode operations: entering removal or editing, toggling one item,
 * confirming removal, and leaving selection.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist

interface SelectionState {
    fun startRemoving()
    fun exitSelection()
    fun startEditing()
    fun clearSelectionAndExit()
    fun confirmRemoval()
    fun toggleItem(item: UserPlaylistItemUiModel)
}
