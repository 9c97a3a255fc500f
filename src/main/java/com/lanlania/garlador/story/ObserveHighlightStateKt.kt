package com.lanlania.garlador.story

import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.lifecycleScope
import com.lanlania.garlador.story.logic.HighlightViewModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
fun ObserveHighlightState(
    viewModel: HighlightViewModel,
) {
    // The pager observers are composed only while the highlight page is shown (past the gesture
    // guide); while it is hidden their effects leave composition and are cancelled.
    if (viewModel.isPageVisible.value) {
        ObserveHighlightPagerState(viewModel)
    }
    LaunchedEffect(
        key1 = viewModel,
    ) {
        // Pause the cover trailer while the flag is set, resume it otherwise.
        snapshotFlow { viewModel.isSwiping.value }.collectLatest {
            viewModel.playbackHelper.paused = it
            viewModel.playbackHelper.coverTrailerHelper.player?.setPlayWhenReady(!it)
        }
    }

}

@OptIn(FlowPreview::class)
@Composable
fun ObserveHighlightPagerState(viewModel: HighlightViewModel) {

    val pagerState = viewModel.pagerState

    LaunchedEffect(
        key1 = pagerState,
        key2 = viewModel,
    ) {
        // Report the highlight shown on the current page once it has settled.
        snapshotFlow {
            // getOrNull turns an out-of-range current page into null, so no highlight is reported
            // instead of throwing.
            viewModel.highlightState.highlights.list.getOrNull(pagerState.currentPage)?.lazyValue?.value
        }.debounce { 100L }
            .distinctUntilChanged()
            .collectLatest {
                // Null values (no page or no model) are ignored, so the highlight state keeps its
                // last id.
                it?.let { highlightState ->
                    viewModel.highlightState.setCurrentHighlightId(highlightState.id)
                    viewModel.fetchAdjacentHighlights(highlightState.id)
                }
            }
    }


    LifecycleStartEffect(viewModel) {
        val currentStory = viewModel.currentStory
        val storyJob = lifecycleScope.launch {
            snapshotFlow { currentStory.value }.collectLatest {
                viewModel.selectStory(it)
            }
        }
        // Leaving the started state, or disposing, clears the selected story.
        onStopOrDispose {
            storyJob.cancel()
            viewModel.selectStory(null)
        }
    }


    LaunchedEffect(key1 = viewModel, key2 = pagerState) {
        // collectLatest cancels an unfinished 400 ms scroll when a newer page change arrives.
        viewModel.navigator.eventFlow.collectLatest {
            pagerState.animateScrollToPage(
                it.position,
                animationSpec = tween(400)
            )
        }
    }
}
