/*
 * Stores an item's first play time, reloads the kids downloads and publishes them; any exception
 * instead sends its message to errorLiveData.
 */
package com.lanlania.garlador.mobile.appdownload.kids

internal suspend fun DownloadListKidsViewModel.updateFirstPlayTime(
    mediaId: Long,
    epoch: Long,
) {
    try {
        mediaLocalRepository.updateFirstPlayTime(mediaId, epoch)
        val items = mediaLocalRepository.getKidsDownloads()
        updateDownloadItems(items)
        this.downloadsLiveData.value = items
    } catch (e: Exception) {
        errorLiveData.value = e.message
    }
}
