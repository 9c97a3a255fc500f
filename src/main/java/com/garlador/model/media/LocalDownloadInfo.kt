package com.garlador.model.media

import com.garlador.model.media.local.DownloadStatusType

/**
 * Download state of one media on this device, read from the local download store (see
 * MediaDetailKidViewModel.getLocalDownloadById); fields are updated in place while a download runs.
 */
data class LocalDownloadInfo(
    var status: DownloadStatusType = DownloadStatusType.None,
    var percentDownloaded: Int = 0,
    var totalBytes: Long = 0,
    var downloadedBytes: Long = 0,
)
