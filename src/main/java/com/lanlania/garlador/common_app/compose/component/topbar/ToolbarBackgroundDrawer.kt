/*
 * Paints a solid rectangle and then the content over it. Its alpha stays at maxAlpha until
 * collapse progress passes startFraction, then falls linearly to zero at full collapse.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ToolbarBackgroundDrawer(
    private val startFraction: Float,
    private val state: ParallaxToolbarState,
    private val maxAlpha: Float,
    private val color: Color
) : (ContentDrawScope) -> Unit {

    override fun invoke(drawScope: ContentDrawScope) = with(drawScope) {
        val disappearanceFraction = (1 - startFraction).takeIf { it > 0f }
        // A startFraction of 1 or more falls back to 0.01, so the division never uses zero.
        val disappearanceRange = disappearanceFraction ?: 0.01f
        // With startFraction 0.75 and maxAlpha 1, progress 0.875 gives alpha 0.5.
        val alpha = when {
            state.collapseProgress() <= startFraction -> maxAlpha
            state.collapseProgress() >= 1f -> 0f
            else -> maxAlpha * (1f - (state.collapseProgress() - startFraction) / disappearanceRange)
        }.coerceIn(0f, maxAlpha)
        drawRect(color.copy(alpha))
        drawContent()
    }
}
