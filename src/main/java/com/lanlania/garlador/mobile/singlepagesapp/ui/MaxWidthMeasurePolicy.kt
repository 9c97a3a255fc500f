package com.lanlania.garlador.mobile.singlepagesapp.ui

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints

/**
 * Layout block that measures the child with its maximum height limited to [widthLimitPx].
 */
class MaxWidthMeasurePolicy(private val widthLimitPx: Int) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    /**
     * Only the max height is capped. Width constraints pass through untouched, and the layout
     * takes the child's measured size.
     */
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val incomingHeight = constraints.maxHeight
        // Takes the smaller value. Example: a limit of 1575px with maxHeight 2000 gives 1575. With
        // Constraints.Infinity the limit is used. minHeight must not exceed the result, or the
        // Constraints copy is rejected.
        val finalHeight = if (widthLimitPx > incomingHeight) incomingHeight else widthLimitPx

        // Measure the child with our overwritten constraints.
        val placeable = measurable.measure(
            constraints.copy(maxHeight = finalHeight)
        )

        // The child is placed at (0,0).
        return scope.layout(
            placeable.width,
            placeable.height,
            placementBlock = PlaceableLayoutBlock(placeable)
        )
    }
}
