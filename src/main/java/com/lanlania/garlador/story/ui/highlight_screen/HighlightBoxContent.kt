/*
 * Draws one highlight card over a blurred copy of its cover. A weighted spacer above the card and
 * a weighted button row below it share the leftover height, so the fixed-aspect card sits near the
 * middle. Inside the card, layers are emitted in this order: cover image, trailer player, top
 * shadow, progress indicator, media-detail sheet, then the loading animation when loading. Later
 * layers draw over earlier ones. The cover zooms to 1.05 while the highlight is not current and
 * animates back to 1.0 when it becomes current.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.imageUrlForDpSize
import com.lanlania.garlador.common_app.compose.utils.topShadow
import com.lanlania.garlador.cover_trailer_player.CoverTrailer
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.model.StoryUiModel
import com.lanlania.garlador.story.ui.HighlightScreenPadding
import com.lanlania.garlador.story.ui.component.blurImage
import com.lanlania.garlador.story.ui.component.media_detail.MediaDetailBottomSheet
import com.lanlania.garlador.story.ui.component.media_detail.MediaDetailSheetState
import com.lanlania.garlador.story.ui.component.storyIconButton
import com.lanlania.garlador.story.ui.component.storyProgress
import com.lanlania.garlador.story.ui.component.storyToggleButton
import app.ui.compose.ColorPalette

/**
 * Needs BoxWithConstraintsScope only to read maxWidth for the image request, so callers must wrap
 * it in BoxWithConstraints. The sheet state comes from the caller, which remembers it.
 */
@Composable
internal fun BoxWithConstraintsScope.HighlightBoxContent(
    action: StoryActionListener,
    state: ImmutableHighlightUiModel,
    story: StoryUiModel,
    dimens: HighlightScreenPadding,
    mediaDetail: MediaDetailSheetState,
) {
    // The image is requested at the size it is drawn. For example, maxWidth 400dp with splitRatio
    // 0.75 requests about DpSize(400dp, 533dp).
    val cardWidthDp = maxWidth
    // Height is width divided by splitRatio, so splitRatio is width over height, the same ratio
    // the card's aspectRatio uses. The width is the box's full maxWidth, while the drawn card is
    // narrower by the horizontal contentPadding.
    val imageUrl = story.coverUrl.imageUrlForDpSize(
        DpSize(cardWidthDp, cardWidthDp / dimens.splitRatio)
    )
    // Emitted before the Column, so the blurred backdrop sits behind the card and the buttons.
    blurImage(coverUrl = story.coverUrl, isCurrentHighlight = state.isCurrentHighlight)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shares leftover height equally with the weighted Row below. With 300dp left over, each
        // gets 150dp, which places the card in the vertical middle of the padded area.
        Spacer(Modifier.weight(1f, true))

        // The clip comes before the background, so the indigo fill and every child layer are cut
        // to the 16dp rounded shape. The indigo shows wherever the image has not drawn.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(dimens.splitRatio, true)
                .clip(RoundedCornerShape(16.dp))
                .background(ColorPalette.indigo, RectangleShape)
        ) {
            // animateFloatAsState starts at the first target without animating. Later changes of
            // the current highlight tween between 1.0 and 1.05 over 400 ms.
            val scale by animateFloatAsState(
                if (state.isCurrentHighlight()) 1.0f else 1.05f,
                animationSpec = tween(400)
            )

            // Crop fills the splitRatio box and trims the image's overflow. A null
            // contentDescription treats the cover as decorative.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .graphicsLayer {
                        // Scaling in graphicsLayer changes only drawing, not layout. The extra 5%
                        // of a non-current cover spills past the card bounds and is cut off by the
                        // card's clip.
                        scaleX = scale
                        scaleY = scale
                    }
                    .fillMaxWidth()
                    .aspectRatio(dimens.splitRatio, true),
                contentScale = ContentScale.Crop,
            )

            // Fills the card over the cover image, so a playing trailer covers it.
            CoverTrailer(
                modifier = Modifier.fillMaxSize(),
                playing = state.isPlayingVideo,
                player = state.player
            )

            // The Spacer exists only to carry the shadow. matchParentSize gives it the card's size
            // without affecting how the card is measured. It is emitted before the progress
            // indicator, so the indicator draws on top of the shadow.
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .topShadow(
                        color = ColorPalette.black.copy(alpha = 0.4f),
                        height = 0.2f
                    )
            )

            // matchParentSize followed by wrapContentWidth centres the indicator horizontally
            // across the card, 8dp in from the edges. The total is the number of stories in the
            // highlight.
            storyProgress(
                modifier = Modifier
                    .matchParentSize()
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                current = state.progress,
                total = state.stories.items.size
            )

            // Placed inside the card box with the caller-owned sheet state. The info button is
            // governed by whether this highlight is current.
            MediaDetailBottomSheet(
                selectedItem = story,
                showInfoButton = state.isCurrentHighlight,
                state = mediaDetail,
                action = action,
            )

            // Emitted last, so the centred loading animation draws above every other card layer.
            if (state.showLoading()) {
                LoadingAnimation(Modifier.align(Alignment.Center))
            }
        }

        // The bias runs from -1 (top) to 1 (bottom). With 100dp of row height and 40dp buttons,
        // the 60dp of free space gives a top offset of (1 - 0.4) / 2 × 60 = 18dp, instead of 30dp
        // when centred.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentWidth()
                .weight(1f, true),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            // Slightly above the vertical center
            verticalAlignment = BiasAlignment.Vertical(-0.4f)
        ) {
            // The click passes the whole state, not a new value, so the listener decides what
            // muting changes to.
            storyToggleButton(
                selected = state.isMute(),
                onClick = { action.onMuteClicked(state) }
            )

            // Share is always for the story currently shown on the card.
            storyIconButton(
                onClick = { action.onStoryShareClicked(story) }
            )
        }
    }
}
