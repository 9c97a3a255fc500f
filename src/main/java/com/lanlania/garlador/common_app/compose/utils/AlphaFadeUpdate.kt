/*
 * Computes one frame of a fade-and-slide: the progress value sets layer opacity directly and,
 * through lerpClamped, a horizontal offset that runs from startAlpha toward 0.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.ui.graphics.GraphicsLayerScope
import com.lanlania.garlador.mobile.multiprofile.editprofile.lerpClamped

internal class AlphaFadeUpdate(private val startAlpha: Float) : (GraphicsLayerScope, Float) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope, alpha: Float) {
        graphicsLayerScope.alpha = alpha
        graphicsLayerScope.translationX = alpha.lerpClamped(
            start = startAlpha,
            stop = 0f
        )
    }
}
