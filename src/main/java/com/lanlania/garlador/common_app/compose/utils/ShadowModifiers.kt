/*
 * Public top, bottom and right shadow modifiers. Each builds a ShadowModifier inside composed, so
 * its remembered state lives per modified element. The top and right ones fix spread at 0.9 and
 * never invert. The right one spans the full width at full alpha.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import kotlin.math.exp
import kotlin.math.pow

fun Modifier.topShadow(
    color: Color,
    offset: Float,
    steps: Int = 10,
    totalAlpha: () -> Float = { 1f },
): Modifier = composed {
    ShadowModifier(
        totalAlpha = totalAlpha,
        steps = steps,
        color = color,
        inverted = false,
        direction = ShadowDirection.TOP,
        offset = offset,
        spread = 0.9f
    ).invoke(this)
}

fun Modifier.bottomShadow(
    color: Color,
    offset: Float,
    steps: Int = 10,
    spread: Float = 0.9f,
    inverted: Boolean = false,
    totalAlpha: () -> Float = { 1f },
): Modifier = composed {
    ShadowModifier(
        totalAlpha = totalAlpha,
        steps = steps,
        color = color,
        inverted = inverted,
        direction = ShadowDirection.BOTTOM,
        spread = spread,
        offset = offset
    ).invoke(this)
}

fun Modifier.rightShadow(
    color: Color,
    steps: Int = 10,
): Modifier = composed {
    ShadowModifier(
        totalAlpha = { 1f },
        steps = steps,
        inverted = false,
        direction = ShadowDirection.RIGHT,
        color = color,
        spread = 0.9f,
        offset = 1f
    ).invoke(this)
}

/**
 * Maps a position to a weight that is 1 at 0 and 0 at 1, clamped outside that range. For example,
 * 0.5 with spread 0.9 gives 0.5·exp(-0.225) ≈ 0.40, and spread 0 makes the fade linear.
 */
fun Float.gaussianFalloff(spread: Float) = when {
    this == 1f -> 0f
    this == 0f -> 1f
    spread == 0f -> 1 - this
    this in 0f..1f -> {
        (1 - this) * exp((-this.pow(2)) * spread)
    }

    this > 1f -> 0f
    this < 0f -> 1f
    else -> 0f
}

/** [gaussianFalloff] of [value], called as a plain function. */
@JvmName("gaussianFalloffOf")
fun gaussianFalloff(value: Float, spread: Float): Float = value.gaussianFalloff(spread)
