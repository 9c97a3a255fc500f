package topmenu

import com.garlador.repository.menu.model.MenuDataModel

/**
 * One entry of the home top menu, built by HomeViewModel.getTopMenu from a cached menu.
 */
data class TopMenuItem(
    val title: String,
    val pageId: Long,
    val entityType: String,
    val iconUrl: String?,
    val menuModel: MenuDataModel,
)
