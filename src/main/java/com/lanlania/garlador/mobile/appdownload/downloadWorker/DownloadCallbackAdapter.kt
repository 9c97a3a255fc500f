package com.lanlania.garlador.mobile.appdownload.downloadWorker

import com.lanlania.garlador.retrofit_downloder.DownloadListener

class  DownloadCallbackAdapter(val downloadManager: DownloadManager2) : DownloadListener {
    fun onProgress(downloadedBytes: Long) {
        downloadManager.onProgressCallback(downloadedBytes)
    }

    override fun onDownloadStatus(
        message: String,
        code: Int?,
        tag: Int
    ) {
        // The message and code are passed on as they are, and tag is passed on as errorType.
        downloadManager.onErrorCallback(DownloadErrorModel(message, code, tag))
    }
}
