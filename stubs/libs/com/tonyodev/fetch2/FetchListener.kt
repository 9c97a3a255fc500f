// Stand-in for Fetch (androidx.tonyodev.fetch2:xfetch2:3.1.6) download listener: the single-download callbacks.
package com.tonyodev.fetch2

interface FetchListener {
    fun onAdded(download: Download)

    /** Queued; the flag tells whether it waits for the network. */
    fun onQueued(download: Download, waitingOnNetwork: Boolean)

    fun onWaitingNetwork(download: Download)

    /** Completed. */
    fun onCompleted(download: Download)

    /** Failure. */
    fun onError(download: Download, error: Error, throwable: Throwable?)

    /** Progress: downloaded bytes are in download.downloaded. */
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)

    fun onPaused(download: Download)

    fun onResumed(download: Download)

    fun onCancelled(download: Download)

    fun onRemoved(download: Download)

    fun onDeleted(download: Download)
}
