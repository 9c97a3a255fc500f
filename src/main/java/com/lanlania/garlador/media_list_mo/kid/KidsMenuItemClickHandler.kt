package com.lanlania.garlador.media_list_mo.kid

import app.mediarow.KidTopMenu
import app.navigation.NavigationUtils

internal class KidsMenuItemClickHandler(
    private val fragment: KidsMediaListFragment,
    private val viewModel: KidMediaListViewModel
) : (Int, KidTopMenu) -> Unit {
    override fun invoke(position: Int, item: KidTopMenu) {
        val v = item.entityType
        // Post groups open their own page; other entries switch the menu in place
        if (v == "PostGroup") {
            fragment.titleNavigator.value.openTitle(
                NavigationUtils.findNavController(fragment),
                item.entityId
            )
        } else {
            val viewModel = fragment.getKidViewModel()
            val menuData = item.menuData
            // An item without menuData is selected with id -1.
            viewModel.selectMenu(menuData?.menuID ?: -1L, v)
            fragment.getKidViewModel().updatePageContent()
        }
        // The menu dialog is dismissed on every click, whether or not the item is a post group.
        fragment.kidTopMenuDialog.value.dismiss()
        if (v != "PostGroup") {
            if (viewModel.pageType == "Kids") {
                viewModel.topMenuChangedEvent.tryEmit(Unit)
            }
            viewModel.selectedTopMenuIndex.value = position
            viewModel.onTopMenuSelected(item.name, true)
        }
        // Both paths end by asking for a scroll to the top.
        fragment.getKidViewModel().requestScrollToTop()
    }
}
