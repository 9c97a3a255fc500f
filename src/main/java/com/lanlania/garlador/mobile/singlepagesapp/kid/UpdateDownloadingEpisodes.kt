/*
 * Applies one batch of stored download records: maps them to UI models for the episode list, then
 * reports each record to the download view model.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import download.DownloadLocalDataMapper
import com.garlador.model.media.local.DownloadLocalDataModel
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel

suspend fun updateDownloadingEpisodes(
    downloadInfos: List<DownloadLocalDataModel>,
    episodeViewModel: DetailEpisodesKidsViewModel,
    downloadViewModel: DownloadListKidsViewModel
) {
    // An empty batch still calls applyDownloadInfos, with an empty list.
    episodeViewModel.applyDownloadInfos(
        downloadInfos.map(DownloadLocalDataMapper::map)
    )
    // Runs only after the episode list update returns, with one onDownloadUpdated call per record
    // in list order.
    downloadInfos.forEach(downloadViewModel::onDownloadUpdated)
}
