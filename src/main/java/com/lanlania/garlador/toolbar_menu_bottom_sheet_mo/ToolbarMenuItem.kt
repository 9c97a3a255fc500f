package com.lanlania.garlador.toolbar_menu_bottom_sheet_mo

import com.garlador.repository.menu.model.MenuDataModel

/**
 * One row of the toolbar menu sheet. status marks the row of the current media type
 * (ToolbarMenuViewModel.filteredMenuItems sets it); model is handed back on a tap.
 */
data class ToolbarMenuItem(
    val title: String?,
    val image: String?,
    val status: Boolean,
    val model: MenuDataModel,
)
