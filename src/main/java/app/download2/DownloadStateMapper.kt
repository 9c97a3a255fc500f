package app.download2

import zb.ErrorMessage
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.lanlania.garlador.common.utils.formatImageUrl

internal fun toDownloadState(
    downloadModel: DownloadLocalDataModel,
    state: DownloadState?,
    errorMessage: (DownloadLocalDataModel) -> ErrorMessage,
    isExpired: () -> Boolean
): DownloadState? {
    return when (downloadModel.status) {
        DownloadStatusType.Idle -> {
            (state as? DownloadState.InProgress ?: DownloadState.InProgress()).apply {
                // The fraction is downloaded bytes over total bytes, so 50 of 200 bytes gives
                // 0.25. A zero totalBytes gives NaN or Infinity from float division.
                progress.floatValue = downloadModel.downloadedBytes.toFloat() / downloadModel.totalBytes
                // Idle keeps the progress value but marks the download as not running.
                isInProgressState.value = false
            }
        }

        DownloadStatusType.InProgress -> {
            (state as? DownloadState.InProgress ?: DownloadState.InProgress()).apply {
                progress.floatValue = downloadModel.downloadedBytes.toFloat() / downloadModel.totalBytes
                isInProgressState.value = true
            }
        }

        DownloadStatusType.Completed -> {
            DownloadState.Done(errorMessage(downloadModel), isExpired())
        }

        DownloadStatusType.Failed -> DownloadState.Failed
        // A missing connection is shown the same way as any other failure.
        DownloadStatusType.NO_INTERNET -> DownloadState.Failed
        // Expired forces isExpired to true without calling the isExpired lambda.
        DownloadStatusType.Expired -> {
            DownloadState.Done(errorMessage(downloadModel), true)
        }

        DownloadStatusType.DownloadLinkExpire -> {
            DownloadState.DownloadLinkExpire
        }


        // None produces no state, so callers receive null.
        DownloadStatusType.None -> null
    }
}

/**
 * Returns null when the record has no id. A missing caption or image URL becomes an empty string,
 * and a present image URL is passed through formatImageUrl.
 */
fun DownloadLocalDataModel.toDownloadItemModel(key: String): DownloadItemUiModel? = id?.let {
    DownloadItemUiModel(
        id = it,
        key = key,
        caption = caption ?: "",
        imageUrl = imageURL?.let { formatImageUrl(it) } ?: "",
        durationSeconds = duration,
        quality = quality,
        totalBytes = totalBytes,
        firstPlayedAtUTC = firstPlayedAtUTC,
        downloadedAtUTC = downloadedAtUTC
    )
}
