/*
 * Draws a live-status indicator: a small filled circle that keeps fading out and back in, followed
 * by a text label in the same colour. BadgeLiveStatus arranges the circle and label in a centred
 * row. BlinkingCircle gives the circle a fixed size and shape and applies Modifier.blinking.
 * Modifier.blinking runs an endless alpha animation. The blink duration given to BadgeLiveStatus
 * is passed unchanged down to the animation's tween.
 */
package com.lanlania.garlador.common_app.compose.component.badge

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m

@Composable
fun BadgeLiveStatus(
    modifier: Modifier = Modifier,
    circleModifier: Modifier = Modifier,
    textStyle: TextStyle = m.h,
    circleColor: Color = c.v,
    blinkDurationMillis: Int = 1000,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // circleModifier reaches only the dot, while modifier goes to the whole row, so callers
        // can style the two separately.
        BlinkingCircle(
            modifier = circleModifier,
            blinkDurationMillis = blinkDurationMillis,
            blinkingColor = circleColor,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The label is tinted with circleColor too, so the text and the dot always share one
        // colour.
        Text(
            text = stringResource(h.r3),
            color = circleColor,
            style = textStyle
        )
    }
}

@Composable
fun BlinkingCircle(
    modifier: Modifier = Modifier,
    blinkDurationMillis: Int = 1000,
    blinkingColor: Color = c.v,
) {
    // Order matters here: blinking adds a graphics layer before background, so the circle is
    // painted inside that layer and fades with it. The fixed 8 dp size comes after the caller's
    // modifier in the chain.
    Box(
        modifier = modifier
            .size(8.dp, 8.dp)
            .blinking(blinkDurationMillis = blinkDurationMillis)
            .background(
                color = blinkingColor,
                shape = CircleShape
            )
    )
}

/**
 * Repeatedly fades the element out and back in while [enabled]; otherwise keeps it fully opaque.
 */
fun Modifier.blinking(blinkDurationMillis: Int, enabled: Boolean = true): Modifier =
    composed {
        if (enabled) {
            // remember keeps the same transition across recompositions, and composed gives each
            // modified element its own transition.
            val infiniteTransition = rememberInfiniteTransition(label = "infinite")
            // With the default 1000 ms, alpha eases from 1 to 0 over one second and then back to 1
            // over the next, so one full blink takes 2000 ms.
            val alpha by infiniteTransition.animateFloat(
                initialValue = 1f,
                targetValue = 0f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = blinkDurationMillis,
                        easing = EaseInOut
                    ),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "alpha"
            )
            // Because alpha is a delegated property read inside the layer block, each animation
            // frame updates the layer's alpha.
            graphicsLayer { this.alpha = alpha }
        } else graphicsLayer { this.alpha = 1f }
    }
