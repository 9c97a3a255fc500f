/*
 * Lays out a highlight for landscape. A blurred copy of the cover fills the whole screen, and over
 * it a centred area no wider than MaxHighlightWidth holds a details column on the start side and a
 * rounded cover card on the end side. The card's width follows its height through
 * dimens.splitRatio, and the same ratio sizes the cover image request, so the two stay in
 * proportion. Inside the card the cover image, trailer, shadow, progress bar and loading animation
 * are stacked in call order, as in the portrait cover layer, and the buttons forward taps to
 * StoryActionListener.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.lanlania.garlador.story.ui.component.BlurImage
import com.lanlania.garlador.story.ui.component.StoryIconButton
import com.lanlania.garlador.story.ui.component.StoryProgress
import com.lanlania.garlador.story.ui.component.StoryToggleButton
import com.lanlania.garlador.story.ui.component.media_detail.MediaDetailContent
import theme.Black
import theme.CardBackground

@Composable
internal fun BoxWithConstraintsScope.HighlightDetailsContent(
    story: StoryUiModel,
    dimens: HighlightScreenPadding,
    state: ImmutableHighlightUiModel,
    action: StoryActionListener
) {
    // The request is sized from the full height: with maxHeight 400.dp and splitRatio 0.5 it is
    // 200×400 dp. The drawn card is 32 dp shorter because of the row's vertical padding, so it is
    // 184×368 dp.
    val coverUrl = story.coverUrl.imageUrlForDpSize(DpSize(maxHeight * dimens.splitRatio, maxHeight))

    // The backdrop gets the unsized story.coverUrl, not the derived coverUrl above.
    BlurImage(dataSource = state.dataSource, imageUrl = story.coverUrl)

    // widthIn caps the width while fillMaxSize fills what is left, and align centres the capped
    // box on wide screens.
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .widthIn(max = MaxHighlightWidth)
            .fillMaxSize()
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp)
                .padding(vertical = 16.dp)
        ) {
            // Details column on the start side, the cover card on the end side.
            Column(
                modifier = Modifier
                    .align(Alignment.Top)
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = BiasAlignment.Horizontal(0.4f)
            ) {
                // The button row is pinned to the end of the column, next to the cover card, and
                // here share comes before pause.
                Row(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    StoryIconButton(onClick = {
                        action.onShare(story)
                    })
                    StoryToggleButton(
                        state = state.isCurrentHighlight(),
                        onClick = {
                            action.onPause(state.isCurrentHighlight())
                        },
                    )
                }
                // This spacer and the one after MediaDetailContent have equal weight, so they
                // split the leftover height and centre the details vertically below the buttons.
                Spacer(modifier = Modifier.weight(1f))
                MediaDetailContent(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    story = story,
                    action = action
                )
                Spacer(modifier = Modifier.weight(1f))
            }

            Spacer(modifier = Modifier.width(32.dp))

            // aspectRatio with matchHeightConstraintsFirst takes the full height first and derives
            // width as height × splitRatio. Because the card has no weight, the Row measures it
            // before the weighted details column, which gets whatever width remains. Clipping
            // comes before background, so the background has the rounded corners.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxHeight()
                    .aspectRatio(dimens.splitRatio, matchHeightConstraintsFirst = true)
                    .background(CardBackground)
            ) {
                // The image repeats the card's height-driven ratio, so Crop fills the card
                // exactly.
                RemoteImage(
                    coverUrl,
                    null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(dimens.splitRatio, matchHeightConstraintsFirst = true),
                    contentScale = ContentScale.Crop
                )
                // fillMaxSize fills the card here, so the trailer covers the cover image within
                // the rounded clip.
                CoverTrailer(
                    modifier = Modifier.fillMaxSize(),
                    player = state.player,
                    isPlaying = state.isPlayingVideo
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxSize()
                        .topShadow(color = Black.copy(alpha = 0.4f), ratio = 0.2f)
                )
                // The progress bar is anchored to the top of the card rather than the screen, with
                // one segment for each story item.
                StoryProgress(
                    count = state.stories.items.size,
                    progress = state.progress,
                    modifier = Modifier
                        .matchParentSize()
                        .wrapContentHeight(Alignment.Top)
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                )
                // Centred within the card, above the other card layers.
                if (state.showLoading()) {
                    LoadingAnimation(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }
        }
    }
}
