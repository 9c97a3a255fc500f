/*
 * Layer block that moves the scale from 1 at state 0 to startScale at state 1 and clips to corners
 * of state times endScale dp.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

class PulseGraphicsLayerBlock(
    private val startScale: Float,
    private val endScale: Float,
    private val state: State<Float>
): (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val currentValue = state.value
        // Linear blend of 1 and startScale: with startScale 1.2 at state 0.5, this gives 0.5 + 0.6
        // = 1.1.
        scope.scaleX = (1f - state.value) + currentValue * startScale
        scope.scaleY = (1f - state.value) + currentValue * startScale
        scope.shape = RoundedCornerShape((state.value * endScale).dp)
        scope.clip = true
    }
}
