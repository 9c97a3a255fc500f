/*
 * Maps entrance progress onto a layer: the value becomes opacity directly, and lerpClamped from
 * startScale to 1 gives one scale that is applied equally on both axes.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.ui.graphics.GraphicsLayerScope
import com.lanlania.garlador.mobile.multiprofile.editprofile.lerpClamped

internal class ScaleFadeInUpdate(val startScale: Float) : (GraphicsLayerScope, Float) -> Unit {
    override fun invoke(scope: GraphicsLayerScope, alpha: Float) {
        scope.alpha = alpha
        val scale = alpha.lerpClamped(
            start = startScale,
            stop = 1f
        )
        scope.scaleX = scale
        scope.scaleY = scale
    }
}
