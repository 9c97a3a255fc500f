/*
 * A no-argument handler that, each time it is invoked, sends a MediaDetailScreen event carrying
 * the stored menu entry to onEvent.
 */
package com.lanlania.garlador.mobile.category_mo

import com.garlador.repository.menu.model.MenuDataModel

class CategoryMenuSelection(
    val onEvent: Function1<CategoryEvent, Unit>,
    val menuData: MenuDataModel
) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(
            CategoryEvent.MediaDetailScreen(
                menuData
            )
        )
    }
}
