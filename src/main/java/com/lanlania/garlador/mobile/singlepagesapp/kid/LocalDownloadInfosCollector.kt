/*
 * Collects sync signals and, on true, passes the episode view model's current season episodes to
 * the download view model.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import kotlinx.coroutines.flow.FlowCollector

class LocalDownloadInfosCollector<T>(
    private val episodeViewModel: DetailEpisodesKidsViewModel,
    private val downloadViewModel: DownloadListKidsViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value is cast to Boolean, so emitting any other type throws ClassCastException, and
        // false skips the update.
        if (value as Boolean) {
            episodeViewModel
                .uiStateFlow
                .value
                .seasonEpisodes
                .let {
                    downloadViewModel.setEpisodes(it)
                }
        }
    }
}
