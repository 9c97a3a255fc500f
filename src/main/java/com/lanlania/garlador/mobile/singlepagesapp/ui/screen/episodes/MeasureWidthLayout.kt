/*
 * Layout block that narrows the text area so it sits beside the episode image, then places the
 * result at the origin through PlaceLayout.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Measures the content with the given width taken off the maximum width.
class MeasureWidthLayout(val width: Int) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override operator fun invoke(
        thisLayout: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Only maxWidth changes, and the minimum constraints are kept. Clamping at 0 means
        // reserving more than is available gives width 0, not a negative value: 1080 minus 300
        // leaves 780.
        val placeable = measurable.measure(
            constraints
                .copy(maxWidth = (constraints.maxWidth - width).coerceAtLeast(0))
        )
        return thisLayout.layout(
            placeable.width,
            placeable.height,
            placementBlock = PlaceLayout(placeable)
        )
    }
}
