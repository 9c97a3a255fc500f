/*
 * Chooses the highlight layout by orientation, with both layouts wrapped in StoryScreenContainer.
 * Landscape uses the side-by-side details layout, and portrait uses the full-bleed cover layer
 * inside its own BoxWithConstraints. Orientation is read from LocalConfiguration inside the
 * container, so a configuration change recomposes into the other branch.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.ui.HighlightScreenPadding
import com.lanlania.garlador.story.ui.component.media_detail.rememberMediaDetailSheetState
import container.StoryScreenContainer

/**
 * The lint suppression covers the portrait BoxWithConstraints, whose scope is used only as the
 * receiver of HighlightCoverLayer.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
internal fun HighlightScreenContent(
    modifier: Modifier,
    action: StoryActionListener,
    dimens: HighlightScreenPadding,
    state: ImmutableHighlightUiModel
) {
    // Nothing is drawn until a story is available.
    val storyData = state.currentStory() ?: return
    // The sheet state is remembered above the orientation branch, and only the portrait layer
    // receives it. The landscape layout shows MediaDetailContent in its details column instead.
    val mediaDetail = rememberMediaDetailSheetState()

    StoryScreenContainer {
        val isLandscape =
            LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            HighlightBoxLayout(
                modifier = modifier,
                story = storyData,
                dimens = dimens,
                state = state,
                action = action
            )
        } else {
            BoxWithConstraints(modifier = modifier.fillMaxSize()) {
                HighlightCoverLayer(
                    action = action,
                    state = state,
                    story = storyData,
                    dimens = dimens,
                    mediaDetail = mediaDetail
                )
            }
        }
    }
}
