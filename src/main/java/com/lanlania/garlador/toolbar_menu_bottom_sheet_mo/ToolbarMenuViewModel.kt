/*
 * Collects menu entries; each read of filteredMenuItems rebuilds them with status taken from
 * mediaType and duplicates removed.
 */
package com.lanlania.garlador.toolbar_menu_bottom_sheet_mo

import com.garlador.repository.menu.model.MenuDataModel
import com.lanlania.garlador.common.model.MediaType
import com.lanlania.garlador.core.base.BaseViewModel

class ToolbarMenuViewModel: BaseViewModel() {
    private val menuItems = mutableListOf<ToolbarMenuItem>()
    var onMenuClicked: (MenuDataModel) -> Unit = {}
    var onMenuDismissed: () -> Unit = {}
    var mediaType: MediaType = MediaType.Index

    fun addMenuItem(
        title: String?,
        image: String?,
        status: Boolean,
        model: MenuDataModel,
    ) {
        // Nothing is deduplicated here, so repeated adds stay in menuItems until filteredMenuItems
        // collapses them.
        menuItems.add(
            ToolbarMenuItem(
                title,
                image,
                status,
                model,
            )
        )
    }

    // Marks the items whose entity type matches the current media type and drops duplicates
    val filteredMenuItems: List<ToolbarMenuItem>
        get() {
            val list = menuItems.map { item ->
                item.copy(status = item.model.entityType == mediaType.name)
            }
            // Status is recomputed first, so two entries added with the same title, image and
            // model but different status become equal, and only one is kept.
            return list.distinct()
        }
}
