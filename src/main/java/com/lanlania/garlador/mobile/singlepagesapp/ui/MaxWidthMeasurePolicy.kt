package com.lanlania.garlador.mobile.singlepagesapp.ui

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints

/**
 * Layout block that measures the child with its maximum width limited to [widthLimitPx].
 */
class MaxWidthMeasurePolicy(private val widthLimitPx: Int) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    /**
     * Only the max width is capped. Height constraints pass through untouched, and the layout
     * takes the child's measured size.
     */
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val incomingWidth = constraints.maxWidth
        // Takes the smaller value. Example: a limit of 1575px with maxWidth 2000 gives 1575. With
        // Constraints.Infinity the limit is used. The result is kept at or above minWidth, so the
        // Constraints copy stays valid.
        val finalWidth = (if (widthLimitPx > incomingWidth) incomingWidth else widthLimitPx)
            .coerceAtLeast(constraints.minWidth)

        // Measure the child with our overwritten constraints.
        val placeable = measurable.measure(
            constraints.copy(maxWidth = finalWidth)
        )

        // The child is placed at (0,0).
        return scope.layout(
            placeable.width,
            placeable.height,
            placementBlock = PlaceableLayoutBlock(placeable)
        )
    }
}
