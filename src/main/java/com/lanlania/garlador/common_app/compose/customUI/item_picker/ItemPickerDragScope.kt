/*
 * Adapts a ScrollScope to DragScope, so each drag delta is forwarded as a scroll of the same
 * number of pixels.
 */
package com.lanlania.garlador.common_app.compose.customUI.item_picker

import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.ScrollScope

class ItemPickerDragScope(
    private val scrollScope: ScrollScope
) : DragScope {
    override fun dragBy(pixels: Float) {
        scrollScope.scrollBy(pixels)
    }
}
