package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Height of the subtitle band under the home toolbar. The toolbar background is fully drawn once
 * the list has scrolled this far.
 */
val ToolbarSubtitleHeight = 64.dp

/**
 * How far the list has scrolled under the toolbar, in px. Once the first item has left the screen
 * the value is Int.MAX_VALUE, which counts as scrolled past any subtitle height. [itemSpacing] is
 * the gap between the rows and does not enter the offset.
 */
@Composable
fun rememberListToolbarOffset(state: LazyListState, itemSpacing: Float): State<Int> =
    remember(state, itemSpacing) {
        derivedStateOf {
            if (state.firstVisibleItemIndex == 0) state.firstVisibleItemScrollOffset else Int.MAX_VALUE
        }
    }

/**
 * The grid counterpart of [rememberListToolbarOffset].
 */
@Composable
fun rememberGridToolbarOffset(state: LazyGridState, itemSpacing: Float): State<Int> =
    remember(state, itemSpacing) {
        derivedStateOf {
            if (state.firstVisibleItemIndex == 0) state.firstVisibleItemScrollOffset else Int.MAX_VALUE
        }
    }

/**
 * Draws [color] behind the toolbar, from transparent while the list sits at the top to [maxAlpha]
 * once [offset] reaches [subtitleHeightPx]. The offset is read at draw time, so scrolling redraws
 * without recomposing.
 */
fun Modifier.toolbarBackground(
    color: Color,
    offset: () -> Int,
    subtitleHeightPx: Float,
    maxAlpha: Float,
): Modifier = drawWithContent {
    // A zero height means the background shows as soon as the list moves at all.
    val fraction = if (subtitleHeightPx <= 0f) {
        if (offset() > 0) 1f else 0f
    } else {
        (offset() / subtitleHeightPx).coerceIn(0f, 1f)
    }
    drawRect(color.copy(alpha = maxAlpha * fraction))
    drawContent()
}
