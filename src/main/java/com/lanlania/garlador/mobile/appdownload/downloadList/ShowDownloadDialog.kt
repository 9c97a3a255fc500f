/*
 * Sends the main download sheet, or the count-limitation sheet, on downloadChannel for the given
 * media.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import app.episode.model.SheetState

internal suspend fun DownloadListViewModel.showDownloadDialog(
    mediaId: Long
) {
    // If fetching pending downloads throws, nothing is sent.
    runCatching { mediaLocalRepository.getPendingDownloads() }.onSuccess { downloads ->
        if (downloadRulesHelper.canAddDownload(downloads.size) || downloads.any { it.id == mediaId })
            downloadChannel.send(SheetState.MainBottomSheet(mediaId = mediaId))
        else
            downloadChannel.send(SheetState.CountLimitation)
    }
}
