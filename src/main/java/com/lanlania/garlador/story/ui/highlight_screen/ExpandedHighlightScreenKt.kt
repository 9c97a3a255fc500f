/*
 * Draws the highlight screen for expanded-width windows. It takes the current story from the state
 * and, when there is one, passes it with the padding, state and listener to HighlightBoxLayout
 * inside ContentWrapper.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.ui.HighlightScreenPadding
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

const val MaxExpandedSize = 1000f


@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun ExpandedHighlightScreen(
    modifier: Modifier,
    action: StoryActionListener,
    dimens: HighlightScreenPadding,
    state: ImmutableHighlightUiModel
) {
    // With no current story the function returns before ContentWrapper, so nothing is drawn for
    // this state.
    val story = state.currentStory() ?: return

    ContentWrapper {
        HighlightBoxLayout(
            modifier = modifier,
            story = story,
            dimens = dimens,
            state = state,
            action = action
        )
    }
}
