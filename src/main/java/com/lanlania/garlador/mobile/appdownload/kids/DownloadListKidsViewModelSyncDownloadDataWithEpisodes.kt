/*
 * Attaches local download progress from the repository to each episode and publishes the enriched
 * list to episodes.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import com.garlador.model.media.EpisodeDataModel
import com.garlador.model.media.LocalDownloadInfo
import app.util2.CompatUtils

internal suspend fun DownloadListKidsViewModel.syncDownloadDataWithEpisodes(
    items: List<EpisodeDataModel>?,
) {
    // A null list returns early and leaves episodes unchanged.
    if (items == null) return
    val enriched = items.map { episode ->
        episode.localDownloadInfo = LocalDownloadInfo()
        // Episodes with no stored download keep the fresh, empty LocalDownloadInfo.
        val download = mediaLocalRepository.getDownloadById(episode.id)
        if (download != null) {
            applyDownloadInfo(download)
            episode.localDownloadInfo?.status = download.status
            // The percentage is derived by CompatUtils from downloaded and total bytes.
            episode.localDownloadInfo?.percentDownloaded =
                CompatUtils.toPercent(download.downloadedBytes, download.totalBytes)
            episode.localDownloadInfo?.downloadedBytes = download.downloadedBytes
            episode.localDownloadInfo?.totalBytes = download.totalBytes
        }
        episode
    }
    // The episodes are changed in place, so the published list holds the same objects.
    episodes.value = enriched
}
