/*
 * Wraps the Fetch download library to download one track into the app's download directory and
 * pass its events to callbacks that the caller sets. Construction builds a Fetch instance
 * namespaced by the track id, and a request that carries the auth token and the extra headers.
 * start() enqueues that request and attaches a listener that forwards progress, errors, queueing
 * and completion to the four callback fields. cancel() and stop() both remove the namespace's
 * downloads and close the instance, and stop() also reports the stop for the media id. Callbacks
 * can be set before or after start(), because the listener reads the fields each time an event
 * arrives.
 */
package com.lanlania.garlador.mobile.appdownload.downloadWorker

import android.content.Context
import com.microsoft.clarity.auth.TokenProvider
import com.microsoft.clarity.download.DownloadStateException
import com.microsoft.clarity.download.DownloadStateHandler
import com.microsoft.clarity.download.MediaDownloader
import com.microsoft.clarity.network.HeaderProvider
import com.microsoft.clarity.storage.StoragePaths
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Request

class FetchDownloader(
    context: Context,
    mediaId: Long,
    trackId: String,
    trackURL: String,
    trackSaveName: String,
) : MediaDownloader, com.microsoft.clarity.lx.b {

    /**
     * Lets the anonymous listener below reach this downloader's callback fields, since inside that
     * object expression `this` would be the listener itself.
     */
    private val self = this
    private val appContext = context
    /**
     * Kept as a field because stop() reports the stop under this id.
     */
    private val mediaId = mediaId

    // Resolved lazily from the root scope taken at construction time
    private val headersProvider: HeaderProvider by getKoin().c().let { scope ->
        lazy { scope.e<HeaderProvider>(HeaderProvider::class, null, null) }
    }
    /**
     * Both providers are read in init, so despite `lazy` they are resolved while the object is
     * being constructed.
     */
    private val authProvider: TokenProvider by getKoin().c().let { scope ->
        lazy { scope.e<TokenProvider>(TokenProvider::class, null, null) }
    }

    /**
     * Fetch Manager
     */
    private var fetch: Fetch? = null

    /**
     * Fetch Request
     */
    private var request: Request? = null

    /**
     * Download Progress Listener
     */
    private var progressListener: ((Long) -> Unit) = {

    }

    /**
     * Download Complete Listener
     */
    private var completeListener: (() -> Unit) = {

    }

    /**
     * Network State Listener
     */
    private var networkListener: ((Boolean) -> Unit) = {

    }

    /**
     * Download Error Listener
     */
    private var errorListener: ((DownloadStateException) -> Unit) = {

    }

    private val fetchListener: FetchListener =
        object : AbstractFetchListener() {
            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                // Reports the total bytes downloaded so far, not the bytes since the last event.
                self.progressListener.invoke(download.downloaded)
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                val httpResponse = error.httpResponse
                // The code is null when Fetch supplies no HTTP response for the failure.
                self.errorListener.invoke(DownloadStateException(error.toString(), httpResponse?.code))
            }

            override fun onQueued(download: Download, isDownloadQueueEnabled: Boolean) {
                self.networkListener.invoke(isDownloadQueueEnabled)
            }

            override fun onCompleted(download: Download) {
                self.completeListener.invoke()
            }

            // Pause, resume, cancel, remove and delete events reach no callback, so cancel() and
            // stop() are not signalled through the listeners.
            override fun onPaused(download: Download) {

            }

            override fun onResumed(download: Download) {

            }

            override fun onCancelled(download: Download) {

            }

            override fun onRemoved(download: Download) {

            }

            override fun onDeleted(download: Download) {
            }
        }

    /**
     * Get Download File Path
     */
    private fun buildSavePath(mediaId: Long, saveName: String): String {
        // For example, media id 42 and save name track.mp3 give <download dir>/42/track.mp3.
        return "${StoragePaths.getDownloadDirectory(appContext)}/$mediaId/$saveName"
    }

    init {
        // Allows one download at a time, up to five automatic retries, and a retry when the
        // network returns. Auto-start makes enqueue begin the transfer, and file-exist checks are
        // off. The namespace is the track id, so each track gets its own Fetch instance.
        val fetchConfiguration = FetchConfiguration.Builder(appContext)
            .setDownloadConcurrentLimit(1)
            .setNamespace(trackId)
            .setAutoRetryMaxAttempts(5)
            .enableRetryOnNetworkGain(true)
            .enableLogging(false)
            .enableAutoStart(true)
            .enableFileExistChecks(false)
            .build()

        fetch = Fetch.Impl.getInstance(fetchConfiguration)
        request = Request(trackURL, buildSavePath(mediaId, trackSaveName))
        request?.apply {
            addHeader("X-FEATURE-VERSION", "1")
            // The token is read once here, so the header keeps that value for the life of this
            // request.
            addHeader("X-Auth-Token", authProvider.getToken())
            addHeader("X-Store-Type", "Googleplay")
        }

        // Provider headers are added after the three fixed ones.
        headersProvider.getHeaders().forEach {
            request?.addHeader(it.key, it.value)
        }

    }

    /**
     * Start Download
     */
    override fun start() {
        // Does nothing once cancel() or stop() has set fetch to null.
        fetch?.enqueue(request!!)?.addListener(fetchListener)
    }

    /**
     * remove Current Download
     */
    override fun cancel() {
        fetch?.removeAll()
        fetch?.close()
        // After this, start() and cancel() do nothing, and stop() only sends its report.
        fetch = null
    }

    /**
     * Remove Current Download and report that it was stopped
     */
    override fun stop() {
        fetch?.removeAll()
        fetch?.close()
        fetch = null
        // This report is the only difference from cancel().
        DownloadStateHandler.onDownloadStopped(mediaId, appContext)
    }

    /**
     * Set Download Progress Listener
     */
    override fun setOnProgress(value: ((Long) -> Unit)) {
        // A replaced callback takes effect from the next event, even after start().
        progressListener = value
    }

    /**
     * Set Download Complete Listener
     */
    override fun setOnComplete(value: (() -> Unit)) {
        completeListener = value
    }

    /**
     * Set Network State Listener
     */
    override fun setOnNetwork(value: ((Boolean) -> Unit)) {
        networkListener = value
    }

    /**
     * Set Download Error Listener
     */
    override fun setOnError(value: ((DownloadStateException) -> Unit)) {
        errorListener = value
    }
}
