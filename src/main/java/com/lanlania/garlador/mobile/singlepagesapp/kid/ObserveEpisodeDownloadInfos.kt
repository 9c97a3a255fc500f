/*
 * Streams download events into the episode view model through EpisodeDownloadInfosCollector.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel

suspend fun observeEpisodeDownloadInfos(
    downloadViewModel: DownloadListKidsViewModel,
    episodeViewModel: DetailEpisodesKidsViewModel
) {
    // Plain collect handles events one by one in order; a slow update delays later events instead
    // of being cancelled.
    downloadViewModel.downloadEvents.collect(
        EpisodeDownloadInfosCollector(episodeViewModel)
    )
}
