/*
 * Handles a tap in the kids top menu. A PostGroup item opens its title page, and any other item
 * selects that menu and refreshes the page content. In both cases the menu dialog is dismissed and
 * the list scrolls to the top.
 */
package com.lanlania.garlador.media_list_mo.kid

import app.mediarow.KidTopMenu
import androidx.navigation.fragment.findNavController

internal class KidsMenuItemClickHandler(
    private val fragment: KidsMediaListFragment,
    private val viewModel: KidMediaListViewModel
) : (Int, KidTopMenu) -> Unit {
    override fun invoke(position: Int, item: KidTopMenu) {
        val v = item.entityType
        // Post groups open their own page; other entries switch the menu in place
        if (v == "PostGroup") {
            fragment.titleNavigator.value.openTitle(
                fragment.findNavController(),
                item.entityID
            )
        } else {
            val viewModel = fragment.kidViewModel
            val menuData = item.data
            // If the item has no data or no menu ID, menu -1 is selected.
            viewModel.selectMenu(menuData?.menuID ?: -1L, v)
            fragment.kidViewModel.updatePageContent()
        }
        fragment.kidTopMenuDialog.dismiss()
        // These updates use the constructor's viewModel, not fragment.kidViewModel. The event
        // fires only for the Kids entity type, and trySend does not suspend.
        if (v != "PostGroup") {
            if (viewModel.entityType == "Kids") {
                viewModel.topMenuChangedEvent.trySend(Unit)
            }
            viewModel.selectedIndex.value = position
            viewModel.updateTitle(item.title, true)
        }
        fragment.kidViewModel.requestScrollToTop()
    }
}
