/*
 * Layout step that measures one child with its maximum width grown by twice the spacing, reports
 * the child's own measured size and places it at the origin through PlaceablePlacement.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal class ListsSpacedLayout(
    private val spacing: Float,
    private val density: Density
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Allow the child to extend by the spacing on both sides
        val spacingPx = density.run { (spacing * 2).dp.roundToPx() }
        val placeable = measurable
            .measure(constraints.copy(maxWidth = constraints.maxWidth + spacingPx))
        return measureScope.layout(
            width = placeable.width,
            height = placeable.height,
            placementBlock = PlaceablePlacement(placeable)
        )
    }
}
