/*
 * Draws the portrait highlight screen as layers stacked inside the caller's BoxWithConstraints.
 * The cover image fills the box and the trailer player draws over it. Then come a top shadow, the
 * progress bar, the pause and share buttons, the media detail bottom sheet and, while loading, a
 * centred animation. Children draw in call order, so each later call sits on top of the earlier
 * ones. State is passed through untouched, and every tap is forwarded to StoryActionListener.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.RemoteImage
import com.lanlania.garlador.common_app.compose.utils.imageUrlForDpSize
import com.lanlania.garlador.common_app.compose.utils.topShadow
import com.lanlania.garlador.cover_trailer_player.CoverTrailer
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.model.StoryUiModel
import com.lanlania.garlador.story.ui.HighlightScreenPadding
import com.lanlania.garlador.story.ui.component.StoryIconButton
import com.lanlania.garlador.story.ui.component.StoryProgress
import com.lanlania.garlador.story.ui.component.StoryToggleButton
import com.lanlania.garlador.story.ui.component.media_detail.MediaDetailBottomSheet
import com.lanlania.garlador.story.ui.component.media_detail.MediaDetailSheetState
import theme.Black

@Composable
internal fun BoxWithConstraintsScope.HighlightCoverLayer(
    action: StoryActionListener,
    state: ImmutableHighlightUiModel,
    story: StoryUiModel,
    dimens: HighlightScreenPadding,
    mediaDetail: MediaDetailSheetState
) {
    // The image URL is derived for the full constraint size, so in a 360×640 dp box the request is
    // built from DpSize(360.dp, 640.dp).
    val coverUrl = story.coverUrl.imageUrlForDpSize(DpSize(maxWidth, maxHeight))
    RemoteImage(
        coverUrl,
        null,
        modifier = Modifier
            .fillMaxSize(),
        contentScale = ContentScale.Crop
    )
    CoverTrailer(
        modifier = Modifier.fillMaxSize(),
        player = state.player,
        isPlaying = state.isPlayingVideo
    )

    // matchParentSize sizes the shadow to the box without changing how the box itself is measured.
    Spacer(
        modifier = Modifier
            .matchParentSize()
            .topShadow(color = Black.copy(alpha = 0.4f), ratio = 0.2f)
    )

    // The bar has one segment for each item in state.stories, and wrapContentHeight(Top) pins it
    // to the top edge of the parent-sized area.
    StoryProgress(
        count = state.stories.items.size,
        progress = state.progress,
        modifier = Modifier
            .matchParentSize()
            .wrapContentHeight(Alignment.Top)
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            )
    )

    Row(
        modifier = Modifier.padding(dimens.contentPadding).align(Alignment.TopEnd),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The toggle shows isCurrentHighlight(), and when tapped it reports that same value to
        // onPause.
        StoryToggleButton(
            state = state.isCurrentHighlight(),
            onClick = {
                action.onPause(state.isCurrentHighlight())
            },
        )

        StoryIconButton(onClick = {
            action.onShare(story)
        })
    }

    MediaDetailBottomSheet(
        media = story,
        state = mediaDetail,
        dataSource = state.dataSource,
        action = action
    )

    // Drawn last, so the animation sits above every other layer.
    if (state.showLoading()) {
        LoadingAnimation(
            modifier = Modifier.align(Alignment.Center),
        )
    }
}
