/*
 * Holds one top-menu entry: a title, the target entity, an optional icon and optional menu data.
 */
package app.mediarow

import com.garlador.repository.menu.model.MenuDataModel

data class KidTopMenu(
    val title: String,
    val entityID: Long,
    val entityType: String,
    val iconURL: String?,
    val iconRecId: Int? = null,
    val data : MenuDataModel?,
)
