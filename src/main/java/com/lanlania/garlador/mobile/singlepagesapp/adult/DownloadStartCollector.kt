package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.episodes.EpisodesTabUiModel
import kotlinx.coroutines.flow.FlowCollector

// Passes the current season episodes to the download list when a download starts.
class DownloadStartCollector<T>(private val fragment: MediaDetailFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as Unit
        // This throws ClassCastException unless the current UI state is an EpisodesTabUiModel when
        // a download starts.
        fragment.downloadListModel.observeEpisodesProgress((fragment.viewModel.uiState.value as EpisodesTabUiModel).seasonEpisodes)
    }
}
