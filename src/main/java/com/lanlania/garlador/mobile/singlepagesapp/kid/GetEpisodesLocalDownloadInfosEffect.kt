/*
 * Gives the download view model the current season's episodes whenever the episode view model's
 * sync-request flow emits true. The list is read at the moment of each emission, and false
 * emissions do nothing.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel

suspend fun MediaDetailKidFragment.getEpisodesLocalDownloadInfosEffect(
    episodeViewModel: DetailEpisodesKidsViewModel,
    downloadViewModel: DownloadListKidsViewModel
) {
    episodeViewModel.syncRequestsFlow.collect(
        LocalDownloadInfosCollector(
            episodeViewModel = episodeViewModel,
            downloadViewModel = downloadViewModel
        )
    )
}
