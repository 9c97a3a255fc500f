/*
 * Placement block that puts one measured child at the origin, returned by MeasureWidthLayout.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.ui.layout.Placeable

class PlaceLayout(val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, 0) }
    }
}
