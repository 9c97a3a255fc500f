/*
 * Turns shadow settings into a drawing modifier. A list of steps+1 colours fades the base colour
 * through gaussianFalloff. A derived state scales each colour by totalAlpha, and a remembered
 * ShadowDrawer paints them. While totalAlpha reads 0, the modifier comes back unchanged.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.toImmutableList

internal class ShadowModifier(
    private val totalAlpha: () -> Float,
    private val steps: Int,
    private val color: Color,
    private val spread: Float,
    private val inverted: Boolean,
    private val direction: ShadowDirection,
    private val offset: Float,
) {
    @Composable
    operator fun invoke(m: Modifier): Modifier {
        val totalAlphaState = rememberUpdatedState(totalAlpha)
        val alphaState = remember(totalAlphaState) { derivedStateOf { totalAlphaState.value() } }
        val keepHidden = remember(alphaState) { derivedStateOf { alphaState.value == 0f } }
        if (keepHidden.value) return m

        val colorsList = remember(steps, color, spread) {
            (0..steps).map { idx ->
                val position = 1 - (idx / steps.toFloat())
                val alpha = position.gaussianFalloff(spread)
                color.copy(alpha = color.alpha * alpha)
            }.toImmutableList()
        }
        val scaledColorsList = remember(colorsList, alphaState) {
            derivedStateOf {
                colorsList.map { original ->
                    original.copy(alpha = original.alpha * alphaState.value)
                }
            }
        }
        val drawer = remember(inverted, direction, scaledColorsList, offset) {
            // inverted becomes drawContentOnTop, and offset becomes the drawer's progress.
            ShadowDrawer(inverted, direction, offset, scaledColorsList)
        }
        return m.drawWithContent(drawer)
    }
}
