/*
 * Placement step used by ContentMeasurePolicy: puts the measured child centered horizontally and
 * flush with the parent's bottom edge, then shifts it vertically by the sheet state's current
 * offset.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.ui.layout.Placeable

class CenteredPlacementLambda(
    private val parentWidth: Int,
    private val placeable: Placeable,
    private val parentHeight: Int,
    private val state: MultiAnchorSheetState
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // translationY is read inside the layer block, so offset changes update only the
            // layer, not measurement or placement; e.g. a parent 200 wide and a child 100 wide
            // give x = 50.
            placeable.placeWithLayer(
                (parentWidth - placeable.width) / 2,
                parentHeight.minus(placeable.height),
                layerBlock = { translationY = state.offsetValue.floatValue }
            )
        }

    }

}
