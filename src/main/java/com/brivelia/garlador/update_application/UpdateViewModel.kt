/*
 * Holds the download state for an app update. Downloading, finished and progress are kept as
 * Compose state, alongside the target URL and version and a progress channel that is exposed as a
 * flow. Clearing the model cancels any stored download request.
 */
package com.brivelia.garlador.update_application

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import com.downloader.request.DownloadRequest
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class UpdateViewModel() : BaseViewModel() {

    val isDownloading = mutableStateOf(false)
    val isFinished = mutableStateOf(false)
    var download: DownloadRequest? = null

    val progress = mutableFloatStateOf(0f)

    var downloadUrl :String ?= null

    /**
     * CONFLATED keeps only the newest unread value, so send never suspends and a slow collector
     * skips intermediate values.
     */
    val progressChannel = Channel<Int>(Channel.CONFLATED)

    /**
     * receiveAsFlow hands each value to only one collector, even if several collectors are active.
     */
    val progressFlow = progressChannel.receiveAsFlow()

    var updateVersion:String ?= null
    override fun onCleared() {
        super.onCleared()
        download?.cancel()
    }

}
