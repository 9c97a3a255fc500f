/*
 * Maps Row to horizontal and Grid to vertical orientation; since the when has no else branch, any
 * new display type needs its own branch here.
 */
package app.mediarow

import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation

fun PageItemDisplayType.toRowItemsOrientation(): RowItemsOrientation {
    return when (this) {
        PageItemDisplayType.Row -> RowItemsOrientation.Horizontal
        PageItemDisplayType.Grid -> RowItemsOrientation.Vertical
    }
}
