/*
 * Measures a sheet's content child, records its size in MultiAnchorSheetState and moves the sheet
 * offset to a valid anchor before laying out. The child is measured with minimums dropped, its
 * size goes into requireHeight, offsetValue is set from the chosen anchor, and
 * CenteredPlacementLambda then places the child using that offset.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

class ContentMeasurePolicy(
    private val state: MultiAnchorSheetState
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Measuring...
        val minConstrainedSizes = constraints.copy(minWidth = 0, minHeight = 0)
        // Only the first measurable is measured and any others are ignored; zero minimums let the
        // child be smaller than the parent requires.
        val placeable: Placeable? = measurables.firstOrNull()?.measure(minConstrainedSizes)

        // Stores the measured size and moves the offset to a known anchor
        Snapshot.withoutReadObservation {
            // Reads of the sheet state inside this block are not observed, so later changes to
            // targetAnchor or anchors do not by themselves remeasure this layout.
            state.requireHeight.value = placeable?.let {
                IntSize(it.width, it.height)
            } ?: IntSize.Zero

            // Throws ClassCastException if the target anchor is not a PeekHeight.
            val targetAnchor = state.targetAnchor.value as PeekHeight

            // Falls back to the last anchor when the target is not among the current anchors.
            val anchor = if(!state.anchors.contains(targetAnchor)) state.anchors.last() else state.targetAnchor.value as PeekHeight

            state.offsetValue.floatValue = with(state) { anchor.anchorOffset() }
        }

        return if (placeable != null) {
            // Coerces the child size into the incoming constraints; e.g. minWidth 200 and a child
            // 100 wide give a container 200 wide, with the child placed at x = 50.
            val containerWidth = constraints.constrainWidth(placeable.width)
            val containerHeight = constraints.constrainHeight(placeable.height)
            layout(containerWidth, containerHeight, placementBlock = CenteredPlacementLambda(containerWidth, placeable, containerHeight, state))
        } else {
            // With no children the layout is 0 by 0 and places nothing.
            @Suppress("UNCHECKED_CAST")
            layout(0, 0, placementBlock = {})
        }
    }

}
