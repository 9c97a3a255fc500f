package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.episodes.EpisodesTabUiModel
import kotlinx.coroutines.flow.FlowCollector

// Refreshes the download list with the current season episodes when local download infos are ready.
class LocalDownloadInfosCollector<T>(private val fragment: MediaDetailFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only true triggers a refresh, and false does nothing. A non-Boolean value fails the
        // cast.
        if (value as Boolean) {
            this.fragment.downloadListModel.observeEpisodesProgress((this.fragment.viewModel.uiState.value as EpisodesTabUiModel).seasonEpisodes)
        }
    }
}
