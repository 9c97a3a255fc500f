package com.lanlania.garlador.mobile.appdownload.kids

internal suspend fun DownloadListKidsViewModel.updateFirstPlayTime(
    mediaId: Long,
    epoch: Long,
) {
    // A failure at any step sets errorMessage and leaves firstPlayTime with its previous value.
    try {
        mediaLocalRepository.updateProgress(mediaId, epoch)
        val items = mediaLocalRepository.clearDownloads()
        applyFirstPlayTimes(items)
        this.firstPlayTime.value = items
    } catch (e: Exception) {
        errorMessage.value = e.message
    }
}
