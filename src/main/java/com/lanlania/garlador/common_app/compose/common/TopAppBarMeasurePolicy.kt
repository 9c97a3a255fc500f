/*
 * Measures and places the top bar's slots, finding each child by its layout id. The navigation
 * icon and actions are measured first at their natural width. The title then gets only the width
 * left between them. The bar's height is the tallest slot, capped at maxHeight. Placement puts the
 * icon at the left edge, the actions at the right edge and the title centered, shifted inward if
 * it would overlap one of them. Every slot is vertically centered.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

object TopAppBarMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Measure navigation icon
        val navigationIconPlaceable =
            measurables.find { it.layoutId == "navigationIcon" }?.measure(
                constraints.copy(
                    minWidth = 0
                )
            )
        // A missing slot counts as zero width, so the later math works whether or not it exists.
        val navigationIconWidth = navigationIconPlaceable?.width ?: 0

        // Measure actions
        val actionsPlaceable = measurables.find { it.layoutId == "actions" }?.measure(
            constraints.copy(
                minWidth = 0
            )
        )
        val actionsWidth = actionsPlaceable?.width ?: 0

        // Reserve space for navigation icon and actions
        val availableSpace =
            if (constraints.maxWidth == Constraints.Infinity) {
                // An unbounded width passes through unchanged. Otherwise the title gets what
                // remains, e.g. 360 minus a 48 px icon and 96 px of actions leaves 216, never
                // below 0.
                constraints.maxWidth
            } else {
                (constraints.maxWidth - navigationIconWidth - actionsWidth).coerceAtLeast(
                    0
                )
            }

        // Measure title
        val titlePlaceable = measurables.find { it.layoutId == "title" }?.measure(
            constraints.copy(
                minWidth = 0,
                maxWidth = availableSpace
            )
        )

        // Calculate the height of the TopAppBar
        val height = kotlin.math.min(
            constraints.maxHeight,
            kotlin.math.max(
                navigationIconPlaceable?.height ?: 0,
                kotlin.math.max(titlePlaceable?.height ?: 0, actionsPlaceable?.height ?: 0)
            )
        )

        // With a bounded width the bar fills maxWidth. Otherwise it is the sum of the slot widths,
        // raised to minWidth if smaller.
        val width = if (constraints.hasBoundedWidth) {
            constraints.maxWidth
        } else {
            (navigationIconWidth + (titlePlaceable?.width ?: 0) + actionsWidth)
                .coerceAtLeast(constraints.minWidth)
        }

        return layout(width, height) {
            // Position navigation icon
            if (navigationIconPlaceable != null) {
                val y = (height - navigationIconPlaceable.height) / 2
                navigationIconPlaceable.place(0, y)
            }

            // Position title
            if (titlePlaceable != null) {
                // Centering uses the full bar width, not the gap between side slots: with width
                // 360, title 200 and icon 96, x starts at 80 and moves to 96.
                var x = (width - titlePlaceable.width) / 2

                // Ensure title does not overlap the navigation icon and actions
                if (x < navigationIconWidth) {
                    x = navigationIconWidth
                } else if (x + titlePlaceable.width > width - actionsWidth) {
                    x = width - actionsWidth - titlePlaceable.width
                }

                val y = (height - titlePlaceable.height) / 2
                titlePlaceable.place(x, y)
            }

            // Position actions
            if (actionsPlaceable != null) {
                val y = (height - actionsPlaceable.height) / 2
                // Actions sit flush against the right edge.
                actionsPlaceable.place(width - actionsWidth, y)
            }
        }
    }
}
