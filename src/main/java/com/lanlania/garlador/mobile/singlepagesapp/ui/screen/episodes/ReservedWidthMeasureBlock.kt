/*
 * Measures one child with the incoming max width reduced by reservedWidth pixels, then reports
 * placeable.a and placeable.c through MeasureScopes.layout and places the child via
 * PlaceLayoutBlock. For example, a max width of 1000 with reservedWidth 340 gives the child 660,
 * and a max width of 300 gives 0 instead of −40.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.ui.layout.E_2
import androidx.compose.ui.layout.H_2
import layouts.MeasureScopes
import units.SizeConstraints

class ReservedWidthMeasureBlock(val reservedWidth: Int) :
    (H_2, E_2, SizeConstraints) -> Any {
    override fun invoke(
        scope: H_2,
        measurable: E_2,
        constraints: SizeConstraints
    ): Any {
        // The child may use the incoming max width minus the reserved space, never below zero.
        val availableWidth =
            (SizeConstraints.maxWidth(constraints.packedValue) - reservedWidth).coerceAtLeast(0)

        val placeable = measurable.D(
            SizeConstraints.copy(
                constraints.packedValue,
                0,
                availableWidth,
                0,
                0,
                13
            )
        )

        return MeasureScopes.layout(
            scope,
            placeable.a,
            placeable.c,
            PlaceLayoutBlock(placeable)
        )
    }
}
