/*
 * Feeds each list emitted by a download-info flow straight into the episode view model.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.episode.model.LocalDownloadInfoUiModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import kotlinx.coroutines.flow.FlowCollector

class EpisodeDownloadInfosCollector(
    private val episodeViewModel: DetailEpisodesKidsViewModel
) : FlowCollector<List<LocalDownloadInfoUiModel>?> {
    /**
     * A null emission is passed on unchanged, so applyDownloadInfos decides what null means.
     */
    override suspend fun emit(value: List<LocalDownloadInfoUiModel>?) {
        episodeViewModel.applyDownloadInfos(value)
    }
}
