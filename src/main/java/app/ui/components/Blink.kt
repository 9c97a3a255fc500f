/*
 * Adds an optional, endless blinking effect to any element by animating its alpha.
 */
package app.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

/**
 * While [enabled], fades the element out and back in, each way taking [durationMillis]; otherwise
 * leaves it as it is.
 */
fun Modifier.blink(enabled: Boolean, durationMillis: Int): Modifier =
    if (!enabled) this else composed {
        val transition = rememberInfiniteTransition(label = "blink")
        // The alpha runs from 1 to 0 and, in Reverse mode, back again. One full blink therefore
        // takes twice durationMillis: 500 gives one second.
        val alpha by transition.animateFloat(
            initialValue = 1f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(tween(durationMillis), RepeatMode.Reverse),
            label = "blinkAlpha"
        )
        // The alpha is read inside the graphics layer, so each frame changes only the drawing and
        // leaves the layout untouched.
        graphicsLayer { this.alpha = alpha }
    }
