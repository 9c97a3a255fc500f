/*
 * Offsets a graphics layer vertically according to a toolbar's collapse progress.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.ui.graphics.GraphicsLayerScope

class ParallaxGraphicsLayer(
    private val state: ParallaxToolbarState,
    private val offsetFactor: Float
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) = with(scope) {
        val maxOffset = state.parallaxDistance() * offsetFactor
        // Example: progress 0, distance 200 and factor 0.25 give -50; progress 1 gives 0.
        translationY = (state.collapseProgress() - 1) * maxOffset
    }
}
