package app.download2

import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import download.DownloadExpiry
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import zb.StringResources
import java.text.DateFormat
import java.util.Date

/**
 * Maps stored downloads to the list's rows and progress states, with the expiry rules of
 * DownloadExpiry.
 */
object DownloadStateMapper : KoinComponent {
    private val downloadExpiry: DownloadExpiry by inject()

    fun toItemUiModel(download: DownloadLocalDataModel, key: String): DownloadItemUiModel? =
        download.toDownloadItemModel(key)

    /**
     * A stored download left Idle (paused) stays so; a running one whose bytes are all written asks
     * onReload for its final record.
     */
    fun toProgressState(
        download: DownloadLocalDataModel,
        previous: DownloadState?,
        onStart: (Long) -> Unit,
        onReload: () -> Unit
    ): DownloadState? {
        if (download.status == DownloadStatusType.InProgress && download.totalBytes > 0 &&
            download.downloadedBytes >= download.totalBytes
        ) onReload()
        return toDownloadState(
            download,
            previous,
            { model ->
                StringResources.Text(DateFormat.getDateInstance().format(Date(downloadExpiry.getExpiryTime(model))))
            },
            { downloadExpiry.isExpired(download) }
        )
    }
}
