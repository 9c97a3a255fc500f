/*
 * Placement block that puts one measured child at the top-left corner, used for the episode image.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.ui.layout.Placeable

class ImagePlaceable(val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, 0) }
    }
}
