/*
 * Shows a season's episodes inside the app theme: a top bar with the season name, then a lazy list
 * of episode cards, each followed by a spacer. Card taps and download taps become
 * EpisodeListAction values sent through the single onAction callback. The list's scroll state is
 * created here and shared with ScrollToCurrentEpisode, which waits briefly and then scrolls toward
 * the episode flagged as current, or back to the top when no episode is flagged.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel
import com.lanlania.garlador.mobile.fragments.episodesList.model.SeasonPreviewUiModel
import kotlinx.coroutines.delay
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.unit.dp
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.theme.AppTheme

@Composable
fun EpisodeListScreen(
    modifier: Modifier,
    season: SeasonPreviewUiModel,
    dimens: EpisodeListDimens,
    shouldHideBackButton: Boolean,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    onAction: (EpisodeListAction) -> Unit,
) {
    // This one state drives both the LazyColumn and the scroll effect below, so the effect moves
    // this list.
    val state = rememberLazyListState()
    AppTheme {
      Column(modifier = modifier) {
        EpisodeListTopBar(season.seasonName, shouldHideBackButton, onAction)
        LazyColumn(
            modifier = Modifier,
            state = state,
        ) {
            items(season.episodes) { episode ->
                val onChooseEpisode = remember(onAction, episode) {
                    { item: EpisodePreviewUiModel -> onAction(EpisodeListAction.OnChooseEpisode(item)) }
                }
                val onDownloadEpisode = remember(onAction, episode) {
                    { item: EpisodePreviewUiModel -> onAction(EpisodeListAction.DownloadEpisode(item)) }
                }

                EpisodeCard(
                    modifier = Modifier,
                    model = episode,
                    dimens = dimens.sizes,
                    onClick = onChooseEpisode,
                    onDownload = onDownloadEpisode,
                    shouldShowFreeBadge = shouldShowFreeBadge,
                )
                // Every item is followed by its own spacer
                Spacer(Modifier.height(dimens.smallSpacing.dp))
            }
        }
      }
    }

    // Called outside AppTheme, but it takes the same list state.
    ScrollToCurrentEpisode(
        state = state,
        model = season,
        thumbnailHeight = dimens.thumbnailHeight,
    )
}

@Composable
fun ScrollToCurrentEpisode(
    state: LazyListState,
    model: SeasonPreviewUiModel,
    thumbnailHeight: Dp,
) {
    // scrollToItem takes its offset in pixels, so the dp height is rounded to pixels with the
    // current density.
    val thumbnailHeightPx = with(LocalDensity.current) { thumbnailHeight.roundToPx() }
    // A new state or season model restarts the effect and cancels any pending delay.
    LaunchedEffect(state, model) {
        val currentEpisodeIndex = model.episodes.indexOfFirst {
            it.isCurrentEpisode
        }
        if (currentEpisodeIndex != -1) {
            // If the keys change within these 500 ms, the effect is cancelled before any scroll
            // happens.
            delay(500)
            // Jump a few entries (items and their spacers) before the current episode first
            val backThreeIndex = currentEpisodeIndex - 5
            // With index 7 this first jumps to item 2; for indexes 0 to 5 the result is 0 or less,
            // so this jump is skipped.
            if (backThreeIndex > 0) {
                state.scrollToItem(backThreeIndex)
            }
            // Targets the entry after the current one, with the negated thumbnail height in pixels
            // as the offset.
            state.scrollToItem(currentEpisodeIndex + 1, -thumbnailHeightPx)
        } else if (state.firstVisibleItemIndex != 0) {
            state.scrollToItem(0)
        }
    }
}
