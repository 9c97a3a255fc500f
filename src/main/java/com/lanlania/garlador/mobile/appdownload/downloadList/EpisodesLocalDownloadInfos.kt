/*
 * Builds local download info for a set of episodes by looking up each episode's stored download
 * concurrently.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import app.episode.model.EpisodeUiModel
import app.episode.model.LocalDownloadInfoUiModel
import app.mapper.DownloadLocalDataMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun DownloadListViewModel.getEpisodesLocalDownloadInfos(
    episodes: Iterable<EpisodeUiModel>,
): List<LocalDownloadInfoUiModel> = coroutineScope{
    // awaitAll keeps the input order, and one failed lookup cancels the others.
    return@coroutineScope episodes
        .map { episode ->
            async { episodeLocalDownloadInfo(episode) }
        }.awaitAll()

}

/**
 * Episodes with no stored download get an info holding only their id.
 */
private suspend fun DownloadListViewModel.episodeLocalDownloadInfo(episode: EpisodeUiModel) =
    mediaLocalRepository.getDownloadById(episode.id)?.let { dlm ->
        DownloadLocalDataMapper.map(dlm)
    } ?: LocalDownloadInfoUiModel(id = episode.id)
