package com.lanlania.garlador.story.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.overscroll
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.util.HorizontalOverScrollDetector
import com.lanlania.garlador.cover_trailer_player.CoverTrailer
import com.lanlania.garlador.story.R
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.ui.component.StoryExpandableState
import com.lanlania.garlador.story.ui.component.storyToggleButton
import com.lanlania.garlador.story.utils.highlightGestures
import zb.asString

/**
 * The highlight pager inside the story sheet: a page a highlight, keyed by getKey, showing the
 * highlight's title and its current story (progress, title, description) over the story's cover
 * and its playing video, with the story's
 * actions: its reference's button, add to playlist when the story allows it, share, and the mute
 * toggle. A tap on the page's right half goes on to the next story, on its left half back to the
 * previous one; a long press holds the story.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ColumnScope.HighlightSheetContent(
    paddingConfig: HighlightScreenPadding,
    horizontalOverScroll: OverscrollEffect,
    window: HorizontalOverScrollDetector,
    expandState: StoryExpandableState,
    pagerState: PagerState,
    isMuted: State<Boolean>,
    action: StoryActionListener,
    highlightUiModel: (Int) -> ImmutableHighlightUiModel,
    getKey: (Int) -> String
) {
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize().overscroll(horizontalOverScroll).nestedScroll(window),
        key = { page -> getKey(page) },
    ) { page ->
        val highlight = highlightUiModel(page)
        val story = highlight.currentStory() ?: highlight.stories.firstOrNull()
        Box(Modifier.fillMaxSize()) {
            // Drawn in call order: the story's cover, its video over it, then the texts and buttons.
            AsyncImage(story?.coverUrl, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            CoverTrailer(Modifier.fillMaxSize(), isPlaying = { highlight.isPlayingVideo() == true }, playerInstance = highlight.player)
            Column(
                modifier = Modifier.fillMaxSize()
                    .highlightGestures(
                        onLeftClick = { action.onHighlightSelected(highlight.id) },
                        onRightClick = { action.onStoryDeleted(highlight.id) },
                        onPressStarted = action::onBack,
                        onPressReleased = action::onBackCancelled,
                    )
                    .padding(paddingConfig.pagePadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                LinearProgressIndicator(progress = { highlight.progress() ?: 0f }, modifier = Modifier.fillMaxWidth())
                Text(text = highlight.title, color = ColorPalette.white, fontWeight = FontWeight.Bold)
                if (story != null) {
                    Text(text = story.title, color = ColorPalette.white)
                    Text(text = story.description, color = ColorPalette.white)
                    story.playButtonName?.let { label ->
                        StoryAction(label.asString()) { action.onShareStory(story) }
                    }
                    if (story.addToPlayListEnabled) {
                        StoryAction(stringResource(R.string.add_to_playlist)) { action.onRemoveFromPlaylist(story) }
                    }
                    StoryAction(stringResource(R.string.share)) { action.onLikeStory(story) }
                    // Selected while the story's player is muted; a tap mutes it (onPrevious) or unmutes it (onSkip).
                    storyToggleButton(toggle = highlight.isMute() == true) {
                        if (highlight.isMute() == true) action.onSkip() else action.onPrevious()
                    }
                }
            }
        }
    }
}

@Composable
private fun StoryAction(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.clickable(onClick = onClick).padding(vertical = 8.dp),
        color = ColorPalette.white,
        fontWeight = FontWeight.Bold,
    )
}

/** While the story sheet is expanded the story is held as by a press; collapsed, it goes on. */
internal fun highlightPagerExpandedEffect(expandState: StoryExpandableState, action: StoryActionListener) {
    if (expandState.stateHolder.value) action.onBack() else action.onBackCancelled()
}
