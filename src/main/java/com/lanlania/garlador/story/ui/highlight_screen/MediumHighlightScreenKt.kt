/*
 * Draws the highlight screen for medium-width windows. When a current story exists, it wraps
 * HighlightBoxContent in ContentWrapper and a BoxWithConstraints, which supplies the maxWidth that
 * content uses to size its cover request. The media-detail sheet state is remembered here and
 * passed down.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.ui.HighlightScreenPadding
import com.lanlania.garlador.story.ui.component.media_detail.rememberMediaDetailSheetState
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun MediumHighlightScreen(
    modifier: Modifier,
    action: StoryActionListener,
    dimens: HighlightScreenPadding,
    state: ImmutableHighlightUiModel
) {
    // Returning here comes before the remember call, so the sheet state exists only while a story
    // does. If the story goes null, that state is dropped and a new one is created when a story
    // returns.
    val story = state.currentStory() ?: return
    val mediaDetailState = rememberMediaDetailSheetState()

    ContentWrapper {
        // The caller's modifier sizes this box, and its constraints become the maxWidth read
        // inside HighlightBoxContent.
        BoxWithConstraints(modifier = modifier) {
            HighlightBoxContent(
                action = action,
                state = state,
                story = story,
                dimens = dimens,
                mediaDetail = mediaDetailState,
            )
        }
    }
}
