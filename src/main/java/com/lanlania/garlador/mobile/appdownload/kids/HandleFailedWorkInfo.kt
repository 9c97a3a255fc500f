/*
 * Reacts to failed download jobs, keyed by the media id in each WorkInfo's output data. A
 * link-expired failure is handed to applyLinkExpireStatus, which works through the repository. Any
 * other failure marks the matching item Failed in mutableDownloadsFlow, saves it through
 * updateDownloadItem and re-emits the list.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.work.WorkInfo
import com.garlador.model.media.local.DownloadStatusType
import com.lanlania.garlador.mobile.appdownload.downloadWorker.DownloadFailureType

@Suppress("LocalVariableName")
internal suspend fun DownloadListKidsViewModel.handleFailedWorkInfo(workInfos: List<WorkInfo>?) {
    workInfos?.forEach { workInfo ->
        val mediaId = workInfo.outputData.getLong("DownloadMediaId", -1)
        val failureType = workInfo.outputData.getString("DownloadFailureType")
        // Output without a DownloadMediaId reads back the default -1, so that job is skipped.
        if (mediaId != -1L) {
            if (failureType == DownloadFailureType.LinkExpired.value) {
                applyLinkExpireStatus(mediaId)
            } else {
                val updatedList = mutableDownloadsFlow.value.map {
                    if (it.id == mediaId) {
                        it.copy(status = DownloadStatusType.Failed).also { failed ->
                            updateDownloadItem(failed)
                        }
                    } else {
                        it
                    }
                }
                mutableDownloadsFlow.emit(updatedList)
                // Built from a prefix and the media id, so media 42 gives "MEDIA_42".
                val _id = "MEDIA_$mediaId"
                androidx.work.impl.utils.e_2.d(workManager, _id)
                if (workInfo.state.isFinished) {
                    workManager.i()
                }
            }
        }
    }
}
