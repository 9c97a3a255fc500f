/*
 * Suspends for as long as the flow runs: on each episode-tab event it waits 500 ms, scrolls down
 * by selectedTabIndex pixels and animates the pager to page 0.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun listenToScrollToTabPosition(
    fragment: MediaDetailFragment,
    scrollState: ScrollState,
    pagerState: PagerState
) {
    // A newer event cancels the pending delay or scroll.
    fragment.viewModel.episodeTabFlow.collectLatest {
        delay(500)

        scrollState.scrollTo(scrollState.value + fragment.viewModel.selectedTabIndex)

        pagerState.animateScrollToPage(0)
    }
}
