package app.episode.model

import com.garlador.model.media.local.DownloadStatusType

/**
 * @property [status] current status of download, check [DownloadStatusType] for further info
 * @property [percentDownloaded] percent of the download already done
 * @property [totalBytes] total size of the download
 * @property [downloadedBytes] bytes downloaded so far
 * */
data class LocalDownloadInfoUiModel(
    val id: Long,
    val status: DownloadStatusType = DownloadStatusType.None,
    val percentDownloaded: Int = 0,
    val totalBytes: Long = 0,
    val downloadedBytes: Long = 0,
)
