/*
 * Handles a top menu pick: it informs the view model, dismisses the top menu dialog, and updates
 * the title and selected index from the item's title and entityType. It calls onDone last.
 */
package com.lanlania.garlador.mobile.home

import topmenu.TopMenuItem

class HomeItemClickHandler(
    val fragment: HomeFragment,
    val viewModel: HomeViewModel,
    val onDone: () -> Unit
) : Function2<Int, TopMenuItem, Unit> {
    override fun invoke(index: Int, menuItem: TopMenuItem) {
        val idx = index
        val menuItemUiModel = menuItem
        viewModel.onTopMenuItemClick(menuItemUiModel)
        fragment.topMenuDialog.dismiss()
        val id = menuItemUiModel.title
        val key = menuItemUiModel.entityType
        viewModel.updateTopBarTitle(id, key, true)
        viewModel.updateSelectedIndex(idx, key)
        onDone()
    }
}
