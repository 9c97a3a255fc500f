/*
 * Handles episode-tab requests by scrolling the page and then resetting the pager to page 0.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun MediaDetailKidFragment.listenToScrollToTabPosition(
    scrollState: ScrollState,
    pagerState: PagerState
) {
    // A new request cancels a pending 500 ms wait, so only the last of several rapid requests
    // scrolls.
    viewModel.episodeTabFlow.collectLatest {
        delay(500)
        // For example, a scroll offset of 300 with tab index 2 gives 302.
        val position = scrollState.value + viewModel.selectedTabIndex
        scrollState.scrollTo(
            position
        )
        pagerState.animateScrollToPage(0)
    }
}
