/*
 * Chooses the highlight chrome by window width class: the header for Compact, the bottom bar for
 * Medium, the card overlay for Expanded. Each receives the same modifier and click handler.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal

@Composable
internal fun HighlightSizeClassContent(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Reading the composition local here makes this recompose and switch chrome when the width
    // class changes.
    when (WindowSizeClassLocal.current.widthSizeClass) {
        AppWindowWidthSizeClass.Compact -> HighlightHeader(modifier, onClick)
        AppWindowWidthSizeClass.Medium -> HighlightBottomBar(modifier, onClick)
        AppWindowWidthSizeClass.Expanded -> HighlightCardOverlay(modifier, onClick)
    }
}
