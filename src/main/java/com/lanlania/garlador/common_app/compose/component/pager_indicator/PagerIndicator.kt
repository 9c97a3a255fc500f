/*
 * Bridges a ViewPager's scroll callbacks into Compose and draws a tab indicator that follows them.
 * scrollState() remembers a PagerScrollState seeded with the current item, then registers a
 * ScrollStateListener that writes page index and offset into it. The listener is removed when the
 * effect leaves composition. tabLayoutIndicator reads that state while drawing to place a rounded
 * line under the tabs.
 */
package com.lanlania.garlador.common_app.compose.component.pager_indicator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.viewpager.widget.ViewPager


@Composable
fun ViewPager.scrollState(): PagerScrollState {
    // Keyed on nothing, so currentItem is read only on the first composition.
    val scrollState = remember { PagerScrollState(currentItem, 0f) }
    return scrollState.also {
        // Keyed on the pager, so a different pager re-registers the listener, and the returned
        // disposable unregisters the old one.
        DisposableEffect(this) {
            val listener = ScrollStateListener(it)
            addOnPageChangeListener(listener)
            ScrollStateDisposable(this@scrollState, listener)
        }
    }
}

// Draws a line under the current tab that follows the pager's scroll offset.
fun Modifier.tabLayoutIndicator(
    tabCount: Int,
    scrollState: PagerScrollState,
    indicatorHeight: Dp,
    indicatorColor: Color,
    widthFraction: Float
) = composed {
    // One Path is reused across frames and reset before each draw.
    val path = remember { Path() }

    val height = with(LocalDensity.current) {
        indicatorHeight.toPx()
    }

    // The stroke is rebuilt only when the pixel height changes.
    val stroke = remember(height) {
        Stroke(width = height, cap = StrokeCap.Round)
    }

    drawWithContent {
        drawContent()

        val tabWidth = size.width / tabCount
        val indicatorWidth = widthFraction * tabWidth
        // For example, width 300 with 3 tabs gives tabWidth 100, and widthFraction 0.5 gives 50.
        // At position 1 with offset 0.5, the start is 100*1.5 + 25 = 175.
        val tabStartOffset =
            tabWidth * (scrollState.positionOffset + scrollState.position) + (tabWidth - indicatorWidth) / 2
        val bottom = size.height - indicatorHeight.toPx()
        path.reset()
        path.moveTo(tabStartOffset, bottom)
        path.lineTo(tabStartOffset + indicatorWidth, bottom)

        drawPath(path, color = indicatorColor, style = stroke)
    }
}
