/*
 * Runs an in-app APK update download with PRDownloader and exposes the force-update flag,
 * downloading flag and 0–1 progress as Compose state for the UI. Call startUpdate first to store
 * the URL, then downloadApk with a target directory. The request's listeners update the state. On
 * success the full file path goes out through completionFlow; on error the state is reset and
 * nothing is emitted. onCleared cancels the stored request.
 */
package com.brivelia.garlador.update_application

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.downloader.Progress
import com.lanlania.garlador.core.base.BaseViewModel
import com.downloader.OnDownloadListener
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.downloader.request.DownloadRequest
import com.downloader.Error
import com.downloader.PRDownloader

class UpdateApplicationViewModel() : BaseViewModel() {
    private var downloadUrl: String? = null
    private var downloadedFilePath: String? = null
    private var downloadRequest: DownloadRequest? = null
    private val forceUpdate = mutableStateOf(false)
    private val downloading = mutableStateOf(false)
    private val progress = mutableFloatStateOf(0f)
    /**
     * CONFLATED keeps only the newest path, so send never waits for a collector and a late
     * collector still receives the last completion.
     */
    private val completionChannel = Channel<String>(Channel.CONFLATED)
    val completionFlow: Flow<String> = completionChannel.receiveAsFlow()

    val isForceUpdate: Boolean
        get() = forceUpdate.value
    val isDownloading: Boolean
        get() = downloading.value
    val currentProgress: Float
        get() = progress.floatValue

    val currentDownloadUrl: String?
        get() = downloadUrl

    /**
     * Must run before downloadApk, which silently does nothing while downloadUrl is null.
     */
    fun startUpdate(downloadUrl: String, isForced: Boolean) {
        this.downloadUrl = downloadUrl
        setForceUpdate(isForced)
    }

    fun downloadApk(filePath: String?) {
        // A second call during a download returns early, as do calls with no URL or a null
        // directory.
        if (isDownloading) return
        val url = downloadUrl ?: return

        val downloadPath = filePath ?: return
        // The millisecond timestamp gives each attempt its own file, like garlador_<millis>.apk.
        val filename = "garlador_${System.currentTimeMillis()}.apk"
        val request = PRDownloader.download(url, downloadPath, filename)
            .build()

        startDownloadAndSetListener(downloadPath, filename, request)
        // Kept so onCleared can cancel a download still in flight.
        this.downloadRequest = request
    }

    fun startDownloadAndSetListener(filePath: String, fileName: String, downloadRequest: DownloadRequest) {
        downloadRequest
            .setOnStartOrResumeListener { onDownloadStart() }
            .setOnPauseListener { onDownloadPaused() }
            .setOnProgressListener { setProgress(computeProgress(it)) }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    setDownloading(false)
                    setProgress(1f)
                    // The path joins with "/", so dir plus garlador_<millis>.apk gives
                    // dir/garlador_<millis>.apk.
                    downloadedFilePath = "$filePath/$fileName"
                    // send is a suspend function, so it needs a coroutine even though the
                    // conflated channel never suspends here.
                    viewModelScope.launch {
                        downloadedFilePath?.let { completionChannel.send(it) }
                    }
                }

                // Resetting downloading to false lets downloadApk be called again to retry.
                override fun onError(error: Error?) {
                    setDownloading(false)
                    setProgress(0f)
                }
            })

        setDownloading(true)
        setProgress(0f)
    }

    /**
     * For 512 of 2048 bytes this gives 0.25. An unknown total of 0 gives 0 rather than dividing by
     * zero, and coerceIn caps overshoot at 1.
     */
    private fun computeProgress(it: Progress): Float {
        val total = it.totalBytes
        val downloaded = it.currentBytes
        return if (total != 0L) (downloaded.toFloat() / total.toFloat()).coerceIn(
            0f,
            1f
        ) else 0f
    }

    override fun onCleared() {
        super.onCleared()
        downloadRequest?.cancel()
    }

    private fun onDownloadPaused() {}

    private fun onDownloadStart() {}

    fun setDownloading(value: Boolean) {
        downloading.value = value
    }

    fun setForceUpdate(value: Boolean) {
        forceUpdate.value = value
    }

    fun setProgress(value: Float) {
        progress.floatValue = value
    }
}
