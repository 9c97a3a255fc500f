/*
 * Fades a plain colored box in as a scroll position grows, for use as a header background. The
 * box's alpha is scroll offset divided by the header height in pixels, capped at 0.9, and is kept
 * in derived state so only a change in the computed alpha is propagated.
 */
@file:JvmName("HeaderKt")

package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun TransparentHeaderOnScroll(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    maxHeight: Dp,
    backgroundColor: Color
) {

    val currentDensity = LocalDensity.current
    val headerHeightPx: Int = with(currentDensity) { maxHeight.roundToPx() }
    // Keyed on both scrollState and the pixel height so a new state or size rebuilds the
    // derivation; for example, with a 200px header, a scroll of 50 gives 0.25, and a scroll of 400
    // gives 2.0, clamped to 0.9.
    val headerAlpha = remember(scrollState, headerHeightPx) {
        derivedStateOf {
            // Alpha of the header grows from 0f to 0.9f while scrolling
            val alpha: Float = if (headerHeightPx != 0) { // Ensure headerHeightPx is not zero.
                (scrollState.value.toFloat() / headerHeightPx).coerceIn(0f, 0.9f)
            } else {
                0f
            }
            alpha
        }
    }
    // Reading the alpha inside the graphicsLayer block applies changes at the layer stage rather
    // than recomposing the Box, which has no content and takes its size only from the caller's
    // modifier.
    Box(modifier = modifier
        .graphicsLayer { alpha = headerAlpha.value }
        .background(backgroundColor)
    )
}
