/*
 * Entry point for the highlight screen that dispatches on the window's width class. Compact goes
 * to highlightScreen, Medium to MediumHighlightScreen and Expanded to ExpandedHighlightScreen,
 * each with the same four arguments.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.ui.HighlightScreenPadding

@Composable
fun HighlightScreen(
    modifier: Modifier,
    action: StoryActionListener,
    dimens: HighlightScreenPadding,
    state: ImmutableHighlightUiModel
) {
    // Reading the composition local subscribes this composable, so a change in window width class
    // recomposes it and switches layouts.
    val windowSizeClass = WindowSizeClassLocal.current

    when (windowSizeClass.widthSizeClass) {
        AppWindowWidthSizeClass.Compact -> highlightScreen(modifier, action, dimens, state)
        AppWindowWidthSizeClass.Medium -> MediumHighlightScreen(modifier, action, dimens, state)
        AppWindowWidthSizeClass.Expanded -> ExpandedHighlightScreen(modifier, action, dimens, state)
    }
}
