/*
 * Loads each episode's local download info in parallel and emits all the results as one list
 * event.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.episode.model.EpisodeUiModel

internal suspend fun DownloadListKidsViewModel.getEpisodesLocalDownloadInfos(episodes: List<EpisodeUiModel>) {
    // awaitAll keeps episode order; if any load fails, the rest are cancelled and nothing is
    // emitted.
    downloadEventFlow.emit(coroutineScope {
        episodes.map { episode ->
            async { loadLocalDownloadInfo(episode) }
        }.awaitAll()
    })
}
