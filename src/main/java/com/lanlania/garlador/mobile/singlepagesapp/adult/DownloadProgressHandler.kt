/*
 * Callback chosen by kind: any kind other than 0 shows the too-many-requests dialog. Kind 0
 * receives the WorkInfo list from a WorkManager LiveData and turns the running work's progress
 * into the status overlay. It writes into the LocalDownloadInfo that AboutAndDownloadHandler
 * stored in the view model, so that object must exist before updates arrive. Updates are applied
 * only while a media item is selected and its id matches the progress.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.work.WorkInfo
import app.logging2.CompositeLogger
import app.util2.CompatUtils
import com.garlador.model.media.SingleDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType

class DownloadProgressHandler(
    private val fragment: MediaDetailFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (kind) {
            // Updates the download progress from the running work
            0 -> {
                // Only the first work in RUNNING state is read; if nothing is running, the update
                // is dropped.
                val list = input as List<WorkInfo>?
                val workInfo = list!!.firstOrNull { it.state == WorkInfo.State.RUNNING }
                if (workInfo != null) {
                    try {
                        if (fragment.viewModel.selectedDataFlow.value != null) {

                            val mediaId: Long = workInfo.progress.getLong(
                                "DownloadMediaId",
                                -1
                            )

                            val downloadedBytes: Long = workInfo.progress.getLong(
                                "DownloadedBytes",
                                -1
                            )

                            // -1 is the default when a progress key is absent, so work that has
                            // not yet reported both values is skipped.
                            if (mediaId == -1L || downloadedBytes == -1L)
                                return

                            val currentSingleDataModel: SingleDataModel =
                                fragment.viewModel.selectedDataFlow.value ?: return
                            // Progress for a media id other than the one shown is ignored, so
                            // another download cannot move this screen's overlay.
                            if (currentSingleDataModel.id != mediaId) {
                                return
                            }

                            fragment.viewModel.localDownloadInfo.apply {
                                this.downloadedBytes = downloadedBytes
                                // Only an exact match marks the stored info Completed, for example
                                // 5000 of 5000 bytes; 4999 of 5000 stays in progress.
                                if (this.downloadedBytes == this.totalBytes)
                                    this.status = DownloadStatusType.Completed
                            }

                            if (fragment.viewModel.localDownloadInfo.downloadedBytes == fragment.viewModel.localDownloadInfo.totalBytes) {
                                fragment.viewModel.setStatusOverlay(100, isDownloaded = true)
                            } else {
                                val percent =
                                    CompatUtils.toPercent(
                                        downloadedBytes = fragment.viewModel.localDownloadInfo.downloadedBytes,
                                        totalBytes = fragment.viewModel.localDownloadInfo.totalBytes
                                    )

                                fragment.viewModel.setStatusOverlay(percent, isDownloaded = false)

                            }

                        }
                    } catch (e: Exception) {
                        // Any exception while reading progress or updating the overlay is logged,
                        // and that update is dropped without rethrowing.
                        CompositeLogger.instance.logException("DetailEpisodesFragment -> observing workManager live data to update download progressbar failed.", e)
                    }
                }
            }
            // Shows the too-many-requests dialog
            else -> {
                // This dialog is shown without arguments.
                fragment.tooManyRequestDialog.value.show(
                    args = null,
                    type = dialogType(
                        navArgsProvider = fragment.stateHandler,
                        false,
                    ),
                )
            }
        }
    }
}
