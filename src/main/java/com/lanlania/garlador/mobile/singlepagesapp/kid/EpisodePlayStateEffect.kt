/*
 * Sends each play-state event from the episode view model to one collector that holds this
 * fragment, its context and the window size class.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import android.content.Context
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel

suspend fun MediaDetailKidFragment.episodePlayStateEffect(
    episodeViewModel: DetailEpisodesKidsViewModel,
    context: Context,
    windowSizeClass: AppWindowSizeClass,
) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    episodeViewModel.playInfoEventsFlow.collect(
        EpisodePlayStateCollector(
            fragment = this,
            context = context,
            windowSizeClass = windowSizeClass,
        )
    )
}
