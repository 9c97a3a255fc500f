/*
 * Creates a remembered, saveable parallax connection from pixel heights and passes it to content
 * as receiver. The scrollable state is linked after each composition, so content's first
 * composition runs before that link exists.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ParallaxScope(
    expandedHeight: Dp = 0.dp,
    collapsedHeight: Dp,
    scrollableState: ScrollableState,
    content: @Composable ParallaxToolbarState.() -> Unit
) {
    val connection = parallaxNestedScrollConnection(expandedHeight, collapsedHeight)

    // attaches the provided scrollable state to the NestedScrollConnection after every composition
    SideEffect {
        connection.scrollableState = scrollableState
    }

    // The connection serves as the ParallaxToolbarState receiver.
    content.invoke(connection)
}

@Composable
fun parallaxNestedScrollConnection(
    expandedHeight: Dp = 0.dp,
    collapsedHeight: Dp
): ParallaxNestedScrollConnection {
    val density = LocalDensity.current

    // E.g. 56.dp at density 2 gives 112f pixels.
    val heightPx = with(density) { expandedHeight.toPx() }
    val minHeightPx = with(density) { collapsedHeight.toPx() }
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // Changing either pixel height, including via density, replaces the saved connection with a
    // new one.
    return rememberSaveable(
        heightPx,
        minHeightPx,
        saver = ParallaxNestedScrollConnection.Saver(decayAnimationSpec)
    ) {
        // Height state starts at minHeightPx, so a new connection begins collapsed.
        ParallaxNestedScrollConnection(heightPx, minHeightPx, mutableFloatStateOf(minHeightPx), decayAnimationSpec)
    }
}
