// Stand-in for Fetch (androidx.tonyodev.fetch2:xfetch2:3.1.6) download listener, under the short package
// and names the project code uses.
package com.microsoft.clarity.ut

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error

interface i {
    /** Progress: downloaded bytes are in download.J(). */
    fun c(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)

    /** Failure. */
    fun b(download: Download, error: Error, throwable: Throwable?)

    /** Queued; the flag tells whether it waits for the network. */
    fun x(download: Download, isDownloadQueueEnabled: Boolean)

    /** Completed. */
    fun w(download: Download)

    fun k(download: Download)

    fun q(download: Download)

    fun s(download: Download)

    fun u(download: Download)

    fun v(download: Download)
}
