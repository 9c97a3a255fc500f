/*
 * Wraps a grid cell lambda in Compose's skip pattern, calling it only when an argument changed or
 * the composer cannot skip.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.f0_2
import androidx.compose.runtime.Composer
import mediarow.RowItemModel

class VerticalGridContent constructor(
    val content: (f0_2, Int, RowItemModel?, Composer, Int) -> Unit,
) : (f0_2, Int, RowItemModel?, Composer, Int) -> Unit {
    override fun invoke(
        cellScope: f0_2,
        index: Int,
        item: RowItemModel?,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Each argument has its own bit field; when the caller left it unknown, the composer marks
        // it changed (0b100) or same (0b010).
        if ((changed and 0b110) == 0) dirty = dirty or (if (composer.changed(cellScope)) 0b100 else 0b010)
        if ((changed and 0b110000) == 0) dirty = dirty or (if (composer.changed(index)) 0b100000 else 0b010000)
        if ((changed and 0b110000000) == 0) dirty = dirty or (if (composer.changed(item)) 0b100000000 else 0b010000000)
        if ((dirty and 0b10010010011) != 0b10010010010 || !composer.skipping) {
            // Bit zero is cleared before forwarding.
            content(cellScope, index, item, composer, dirty and 0b1111111110)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
