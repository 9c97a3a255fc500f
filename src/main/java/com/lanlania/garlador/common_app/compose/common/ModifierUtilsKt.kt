/*
 * Modifier extensions: a click handler built from ClickableModifier with null passed for its two
 * middle arguments, and a shadow that draws a blurred shape behind the content and then clips to
 * that shape.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

fun Modifier.clickWithoutRipple(
    onClick: () -> Unit,
    enabled: Boolean = true
) = composed { ClickableModifier(enabled, null, null, onClick)(this) }

fun Modifier.shadow(
    color: Color,
    blurRadius: Float,
    spreadRadius: Float = 0f,
    shape: Shape
): Modifier {
    // Invalid input fails fast with IllegalArgumentException: an unspecified color, a NaN radius
    // or a negative blur. A negative spread is accepted.
    require(color != Color.Unspecified) { "color must be specified." }
    require(!blurRadius.isNaN()) { "blurRadius must be specified." }
    require(!spreadRadius.isNaN()) { "spreadRadius must be specified." }
    require(blurRadius >= 0f) { "blurRadius can't be negative." }
    // The shadow is drawn before clip, so the clip applies only to the content inside and the
    // shadow can extend past the shape. The Float radii are read as dp.
    return this
        .drawWithCache(
            BlurShadowDrawLambda(
                shadowColor = color,
                blurRadius = blurRadius.dp,
                spreadRadius = spreadRadius.dp,
                shape = shape,
                offset = DpOffset.Zero
            )
        )
        .clip(shape)
}
