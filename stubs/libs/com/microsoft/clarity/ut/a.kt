// Stand-in for Fetch (androidx.tonyodev.fetch2:xfetch2:3.1.6) listener base class with empty callbacks,
// under the short package and names the project code uses.
package com.microsoft.clarity.ut

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error

abstract class a : i {
    override fun c(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {}
    override fun b(download: Download, error: Error, throwable: Throwable?) {}
    override fun x(download: Download, isDownloadQueueEnabled: Boolean) {}
    override fun w(download: Download) {}
    override fun k(download: Download) {}
    override fun q(download: Download) {}
    override fun s(download: Download) {}
    override fun u(download: Download) {}
    override fun v(download: Download) {}
}
