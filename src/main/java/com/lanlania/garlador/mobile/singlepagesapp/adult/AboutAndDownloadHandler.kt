/*
 * Callback for the media detail screen, chosen by kind. Kind 0 shows the full description dialog
 * for an AboutCardData, with anchor tags stripped from the text. Any other kind takes a nullable
 * LocalDownloadInfo and drives the download status overlay. For an unfinished download it stores
 * the info in the view model and observes a WorkManager LiveData for the media's tag. That
 * observer hands each update to DownloadProgressHandler kind 0.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import helper.ComposeHelper
import app.util2.CompatUtils
import com.garlador.model.media.LocalDownloadInfo
import com.garlador.model.media.local.DownloadStatusType
import com.lanlania.garlador.common_app.compose.component.dialog.FullDescriptionDialogArgs
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import detailinfo.AboutCardData

class AboutAndDownloadHandler(
    private val fragment: MediaDetailFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            // Opens the full description dialog
            0 -> {
                input as AboutCardData
                fragment.fullDescriptionDialog.value.show(
                    args = FullDescriptionDialogArgs(ComposeHelper.stripAnchorTags(input.description)),
                    type = dialogType(
                        navArgsProvider = fragment.stateHandler,
                        animation = {},
                    ),
                )
            }
            // Shows the local download state and observes the running download
            else -> {
                // A null input leaves the overlay untouched, and a Completed status goes straight
                // to 100 percent with isDownloaded set.
                input as LocalDownloadInfo?
                if (input != null) {
                    if (input.status == DownloadStatusType.Completed) {
                        fragment.viewModel.setStatusOverlay(100, isDownloaded = true)
                    } else {
                        val percent =
                            CompatUtils.toPercent(
                                downloadedBytes = input.downloadedBytes,
                                totalBytes = input.totalBytes,
                            )
                        fragment.viewModel.setStatusOverlay(percent, isDownloaded = false)
                        // DownloadProgressHandler later updates this same object's downloadedBytes
                        // in place and compares it with totalBytes, so it must be stored before
                        // observation starts.
                        fragment.viewModel.localDownloadInfo = input
                        val downloadListViewModel = fragment.downloadListViewModel
                        val mediaId = fragment.viewModel.mediaId
                        val workInfoLiveDataList = downloadListViewModel.workInfoLiveDataList
                        // The list keeps every LiveData added to it, and last() returns the one
                        // just appended, which is observed with the fragment as lifecycle owner.
                        workInfoLiveDataList.add(
                            downloadListViewModel.workManager.getWorkInfosByTagLiveData("MEDIA_$mediaId")
                        )
                        workInfoLiveDataList.last()
                            .observe(fragment, FunctionObserver(DownloadProgressHandler(fragment, 0)))
                    }

                }
            }
        }
    }
}
