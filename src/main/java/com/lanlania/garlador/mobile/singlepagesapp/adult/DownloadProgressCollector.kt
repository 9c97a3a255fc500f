/*
 * Receives lists of WorkManager job infos and mirrors download progress into the episode at one
 * fixed position in the fragment's view model. Each WorkInfo is matched to that episode through
 * its DownloadMediaId progress value. A new local download info is built from DownloadedBytes, and
 * the episode is replaced only if that info changed. A failure on one item is logged, and the loop
 * moves on to the next item.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.work.WorkInfo
import com.garlador.model.media.local.DownloadStatusType
import app.episode.model.LocalDownloadInfoUiModel
import kotlinx.coroutines.flow.FlowCollector
import app.logging2.CompositeLogger
import util.toPercent

class DownloadProgressCollector(
    private val fragment: MediaDetailFragment,
    private val episodePosition: Int
) : FlowCollector<List<WorkInfo>> {

    override suspend fun emit(value: List<WorkInfo>) {
        for (workInfo in value) {
            val viewModel = fragment.viewModel
            try {
                val episodeUiModel = viewModel.getEpisodeAt(episodePosition) ?: continue

                // The default of -1 applies when the key is absent, so work reporting no media id
                // is skipped unless the episode id itself is -1.
                if (workInfo.progress.getLong("DownloadMediaId", -1L) != episodeUiModel.id)
                    continue

                val localDownloadInfoUiModel = episodeUiModel.localDownloadInfo
                var updatedLocalDownloadInfoUiModel: LocalDownloadInfoUiModel =
                    localDownloadInfoUiModel

                val downloadedBytes = workInfo.progress.getLong("DownloadedBytes", -1L)
                // A missing DownloadedBytes key keeps the old info, so nothing is replaced below.
                if (downloadedBytes != -1L) {
                    val totalBytes = localDownloadInfoUiModel.totalBytes

                    // Status turns Completed only when downloaded equals total bytes; for example,
                    // 500 of 500 completes, while 250 of 1000 keeps the old status, and toPercent
                    // gets both counts.
                    updatedLocalDownloadInfoUiModel =
                        LocalDownloadInfoUiModel(
                            downloadMediaId = localDownloadInfoUiModel.downloadMediaId,
                            status = if (downloadedBytes == totalBytes) DownloadStatusType.Completed else localDownloadInfoUiModel.status,
                            downloadPercent = downloadedBytes.toPercent(totalBytes),
                            totalBytes = localDownloadInfoUiModel.totalBytes,
                            downloadedBytes = downloadedBytes
                        )
                }

                if (updatedLocalDownloadInfoUiModel != localDownloadInfoUiModel) {
                    // The episode copy carrying the new info is written back at the same position
                    // the collector was built for.
                    viewModel.replaceEpisodeAt(
                        episodeUiModel.copy(
                            localDownloadInfo = updatedLocalDownloadInfoUiModel
                        ), episodePosition
                    )
                }
            } catch (e: Exception) {
                // Lazily creates the shared logger instance on first use
                val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                    // The second null check inside the lock stops two threads from each creating
                    // and storing a logger.
                    CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
                }
                logger.logException(
                    "DetailEpisodesFragment -> collecting workManager flow to update download progressbar failed.",
                    e
                )
            }
        }
    }
}
