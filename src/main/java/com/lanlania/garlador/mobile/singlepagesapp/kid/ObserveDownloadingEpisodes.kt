/*
 * Keeps episode download state in step with the download list by handling each emission of its
 * downloads flow.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun observeDownloadingEpisodes(
    downloadViewModel: DownloadListKidsViewModel,
    episodeViewModel: DetailEpisodesKidsViewModel
) {
    // collectLatest cancels an unfinished update when a newer list arrives, so only the newest
    // list is sure to be fully applied.
    downloadViewModel.downloadsFlow.collectLatest { downloadInfos ->
        updateDownloadingEpisodes(
            downloadInfos = downloadInfos,
            episodeViewModel = episodeViewModel,
            downloadViewModel = downloadViewModel
        )
    }
}
