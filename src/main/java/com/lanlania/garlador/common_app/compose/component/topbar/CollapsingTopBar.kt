/*
 * Builds a full-width top bar that collapses as the given ScrollState advances, with its height
 * taken from dimens. The outer Box keeps its full height while parallaxEffect measures the content
 * shorter and shifts it upward. The scroll value is read inside the layout block, so scrolling
 * re-runs measurement and placement rather than recomposition.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.microsoft.clarity.xl.a

@Composable
fun CollapsingTopBar(
    modifier: Modifier = Modifier,
    dimens: a,
    scrollState: ScrollState,
    content: @Composable BoxScope.() -> Unit
) {
    val topBarHeight = dimens.b().height
    val density = LocalDensity.current
    // maxOffset is this same height in pixels, so the bar is fully collapsed once the scroll
    // reaches one bar height.
    val topBarHeightPx: Float = with(density) { topBarHeight.toPx() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(topBarHeight)
            .parallaxEffect(
                scrollState = scrollState,
                parallaxFactor = topBarHeight,
                maxOffset = topBarHeightPx
            )
            .then(modifier),
        contentAlignment = Alignment.BottomCenter
    ) {
        content()
    }
}

// Shrinks the measured height as the scroll grows and shifts the content up by a fraction of the scroll.
private fun Modifier.parallaxEffect(
    scrollState: ScrollState,
    parallaxFactor: Dp,
    maxOffset: Float,
    childOffsetFactor: Float = 0.25f
): Modifier {
    return this.then(
        if (maxOffset != 0f) {
            layout { measurable, constraints ->
                val scrollValue = scrollState.value
                    .coerceIn(0, maxOffset.toInt()).toFloat()
                // Example: a 200dp bar at density 2 gives maxOffset 400. A scroll of 100 yields
                // fraction 0.75, height 150dp (300px) and a 25px upward shift, while any scroll of
                // 400 or more gives height 0.
                val collapsedFraction = (1 - scrollValue / maxOffset).coerceIn(0f, 1f)

                val height = lerp(
                    start = 0.dp,
                    stop = parallaxFactor,
                    fraction = collapsedFraction
                ).roundToPx()
                val childOffset = (scrollValue * childOffsetFactor).toInt()
                val parentPlaceable = measurable.measure(
                    constraints.copy(
                        minHeight = height,
                        maxHeight = height
                    )
                )
                // The reported height stays at the incoming maximum, which the preceding height
                // modifier fixes to the bar height, so surrounding layout does not move while the
                // child shrinks.
                layout(
                    width = parentPlaceable.width,
                    height = constraints.maxHeight
                ) {
                    parentPlaceable.place(x = 0, y = -childOffset)
                }
            }
        } else {
            Modifier
        }
    )
}
