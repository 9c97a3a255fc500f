/*
 * Gives the landscape highlight layout a full-size BoxWithConstraints, so that
 * HighlightDetailsContent, an extension on its scope, can read maxWidth and maxHeight when it
 * sizes the cover card and its image request.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.model.StoryUiModel
import com.lanlania.garlador.story.ui.HighlightScreenPadding

@Composable
internal fun HighlightBoxLayout(
    modifier: Modifier,
    story: StoryUiModel,
    dimens: HighlightScreenPadding,
    state: ImmutableHighlightUiModel,
    action: StoryActionListener
) {
    // With fillMaxSize, the constraints passed to the content cover the whole available area.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
    ) {
        HighlightDetailsContent(story, dimens, state, action)
    }
}
