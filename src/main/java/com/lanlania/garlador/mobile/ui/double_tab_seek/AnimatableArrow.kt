/*
 * Drives a seek arrow's animation through two Compose float states, progress and alpha, which the
 * wrapped Arrow reads through property references so each pass sees the current values. While not
 * visible, the cache-draw pass draws only the content. Once animate() marks it visible, drawing
 * and the layer transform are handed to the Arrow. animate() runs the progress sweep, and when
 * hideOnEnd is set it also fades out and resets.
 */
package com.lanlania.garlador.mobile.ui.double_tab_seek

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp
import com.lanlania.garlador.common_app.compose.utils.Animatable2

class AnimatableArrow(
    color: Color,
    strokeWidth: Dp,
    startOffset: Dp,
    shadowBlurRadius: Dp,
    direction: SeekArrowShape,
    shadowAlpha: Float,
    private val hideOnEnd: Boolean
) : Animatable2 {

    /**
     * Both states start at 0, so a fresh arrow sits at its full start offset, at the minimum scale
     * and at zero alpha.
     */
    private var alpha by mutableFloatStateOf(0f)
    private var animationValue by mutableFloatStateOf(0f)

    private val arrow =
        Arrow(
            color = color,
            strokeWidth = strokeWidth,
            shadowBlurRadius = shadowBlurRadius,
            startOffset = startOffset,
            direction = direction,
            shadowAlpha = shadowAlpha,
            alpha = ::alpha,
            animationValue = ::animationValue
        )

    private val visible = mutableStateOf(false)

    override fun CacheDrawScope.onCacheDraw(): DrawResult {
        return if (!visible.value) {
            onDrawWithContent {
                drawContent()
            }
        } else {
            with(arrow) { onCacheDraw() }
        }
    }


    override fun GraphicsLayerScope.drawContent() {
        with(arrow) { drawContent() }
    }


    suspend fun animate() {
        visible.value = true
        // Sweeps animationValue from 0 to 1 over 800 ms.
        animate(0f, 1f, animationSpec = tween(durationMillis = 800)) { value, _ ->
            animationValue = value
        }

        if (hideOnEnd) {
            animate(1f, 0f, animationSpec = tween(300)) { value, _ ->
                alpha = value
            }


            // Resetting after the fade lets the next animate() call start again from progress 0
            // with the arrow hidden.
            visible.value = false
            animationValue = 0f
            alpha = 0f
        }
    }


}
