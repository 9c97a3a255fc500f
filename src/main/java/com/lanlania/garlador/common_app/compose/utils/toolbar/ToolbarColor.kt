/*
 * Turns a list's scroll position into toolbar background alpha. Alpha ramps from transparent to a
 * capped maximum over a threshold distance. One path draws the color directly in a modifier's draw
 * phase, and the other exposes a derived Color state from a LazyListState.
 */
package com.lanlania.garlador.common_app.compose.utils.toolbar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.utils.dpToPx
import kotlin.math.abs

fun scrollFraction(offset: () -> Int, threshold: Float, maxAlpha: Float): Float {
    // The result is the ratio clamped to [0, maxAlpha], not scaled by it. With threshold 300,
    // offset 150 gives 0.5; with maxAlpha 0.8, offset 400 gives 0.8.
    return (offset().toFloat() / threshold).coerceIn(0f, maxAlpha)
}

private fun computeColor(offset: Int?, color: Color, maxAlpha: Float, thresholdPx: Int): Color {
    return when {
        offset == null -> color.copy(alpha = maxAlpha)
        offset == 0 -> ColorPalette.transparent
        // Scales linearly up to maxAlpha; offset 150, thresholdPx 600, maxAlpha 0.8 gives 0.2.
        // With thresholdPx 0 this branch cannot match, so no division by zero occurs. Negative
        // offsets fall to the else branch.
        offset > 0 && offset <= thresholdPx -> {
            val alpha = abs(offset).coerceIn(0, thresholdPx)
            color.copy(alpha = (alpha.toFloat() / thresholdPx.toFloat()) * maxAlpha)
        }

        else -> color.copy(alpha = maxAlpha)
    }
}

fun Modifier.drawBackgroundColorOnScroll(
    color: Color,
    offset: () -> Int,
    threshold: Float,
    maxAlpha: Float = 1f
) =
    this.drawBehind {
        // offset is invoked inside drawBehind, so the current value is read on every draw.
        val frac = scrollFraction(offset, threshold, maxAlpha)
        drawRect(
            color.copy(
                alpha = frac
            )
        )
    }

val LazyListState.firstItemScrollOffset: Int?
    get() = if (firstVisibleItemIndex == 0)
        firstVisibleItemScrollOffset
    else null

private val defaultMaxAlpha get() = .8f
private val defaultThreshold get() = 300.dp

@Composable
fun LazyListState.toolbarColor(
    color: Color,
    threshold: Dp = defaultThreshold,
    maxAlpha: Float = defaultMaxAlpha
): State<Color> {
    val thresholdPx = dpToPx(threshold)
    // thresholdPx is a remember key, so a change in the converted pixel value rebuilds the derived
    // state.
    return remember(this, color, thresholdPx, maxAlpha) {
        derivedStateOf {
            computeColor(
                offset = firstItemScrollOffset,
                color = color,
                maxAlpha = maxAlpha,
                thresholdPx = thresholdPx
            )
        }
    }
}
