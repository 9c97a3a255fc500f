/*
 * Looks up each episode's local download info by id through mapAsync, then emits the whole
 * resulting list as a single downloadEvents value.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import app.episode.model.EpisodeUiModel

internal suspend fun DownloadListViewModel.getEpisodesLocalDownloadInfos(
    episodes: List<EpisodeUiModel>
) {
    downloadEvents.emit(
        episodes.mapAsync { episode ->
            localDataSource.getDownloadInfo(
                episode.id
            )
        }
    )
}
