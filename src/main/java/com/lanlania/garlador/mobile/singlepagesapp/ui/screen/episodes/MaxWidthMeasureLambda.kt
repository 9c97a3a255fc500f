package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measures the content with its maximum width capped at [maxWidth] and its maximum height
 * taken from [heightProvider], then places it at the origin.
 */
internal class MaxWidthMeasureLambda(
    private val heightProvider: () -> Int,
    private val maxWidth: Int
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // This is read on every measure pass, so height changes apply without rebuilding this
        // object.
        val maxHeight = heightProvider()
        // Only the maxima are replaced. The incoming minimum width and height are kept.
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = maxWidth,
                maxHeight = maxHeight
            )
        )
        return measureScope.layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}
