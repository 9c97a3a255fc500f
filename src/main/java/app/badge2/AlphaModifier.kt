/*
 * Makes content blink by animating its layer alpha from 1 to 0 and back in an endless loop while
 * enabled, and holds alpha at 1 when disabled.
 */
package app.badge2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

/** Fades the content between fully visible and invisible while [enabled]. */
fun Modifier.alphaModifier(enabled: Boolean, durationMillis: Int): Modifier = composed {
    // Both branches return a graphicsLayer, so the modifier chain keeps the same shape whatever
    // enabled is.
    if (enabled) {
        val transition = rememberInfiniteTransition("infinite")
        // With Reverse repeat mode each cycle fades from 1 to 0 over durationMillis and then back,
        // so for 1000 ms a full blink takes 2000 ms.
        val animatedAlpha by transition.animateFloat(
            initialValue = 1.0F,
            targetValue = 0.0F,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = durationMillis, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "alpha"
        )
        graphicsLayer { alpha = animatedAlpha }
    } else {
        graphicsLayer { alpha = 1.0F }
    }
}
