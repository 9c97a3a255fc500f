/*
 * Events the category view model emits for the screen to handle.
 */
package com.lanlania.garlador.mobile.category_mo

import com.garlador.repository.menu.model.MenuDataModel

/**
 * Its only case carries the menu item the user selected.
 */
sealed class CategoryEvent {
    data class MediaDetailScreen(
        val categoryDatModel: MenuDataModel
    ) : CategoryEvent()
}
