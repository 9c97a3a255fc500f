/*
 * Sets Completed status on the downloads-flow item that matches each work entry's media id,
 * notifies the model of each changed item and re-emits the list; a null list does nothing.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.work.WorkInfo
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.isDownloadCompleted

suspend fun collectSuccessWorkInfoCollector(
        list: List<WorkInfo>?,
        model: DownloadListKidsViewModel,
    ) {
        list?.forEach { workInfo ->
            val downloadMediaId: Long = workInfo.d.getLong("DownloadMediaId", -1L)
            // Entries lacking DownloadMediaId read as -1 and are skipped.
            if (downloadMediaId == -1L) {
                return@forEach
            }
            val updatedList = model.mutableDownloadsFlow.value.map { item ->
                if (item.id == downloadMediaId && item.status != DownloadStatusType.Completed) {
                    val updated =
                        (model.mediaLocalRepository.getDownloadById(downloadMediaId) ?: item)
                            .copy(
                                downloadStatus = DownloadStatusType.Completed,
                            )
                    model.onDownloadCompleted(updated)
                    updated
                } else {
                    item
                }
            }
            // The list is emitted once per entry, even when nothing changed.
            model.mutableDownloadsFlow.emit(updatedList)

            if (workInfo.state.isFinished) {
                model.workManager.i()
            }

        }
    }
