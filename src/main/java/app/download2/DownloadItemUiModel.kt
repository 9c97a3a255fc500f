package app.download2

import com.lanlania.garlador.mobile.R
import zb.ErrorMessage
import zb.StringResources

/**
 * One row of the downloads list; key is unique within the list even when ids repeat.
 */
data class DownloadItemUiModel(
    val id: Long,
    val key: String,
    val caption: String,
    val imageUrl: String,
    val durationSeconds: Int?,
    val quality: Int?,
    val totalBytes: Long,
    val firstPlayedAtUTC: Long?,
    val downloadedAtUTC: Long?
) {
    val itemId: Long get() = id

    /** The size in whole megabytes. */
    val sizeMb: Int get() = (totalBytes / 1024 / 1024).toInt()

    val firstPlayedAtUtc: Long? get() = firstPlayedAtUTC
    val downloadedAtUtc: Long? get() = downloadedAtUTC

    /** True while the row has its record: an id read from the store under its list key. */
    val isLoading: Boolean get() = key.isNotEmpty()

    /** The length in whole minutes, or null without a duration. */
    val durationText: ErrorMessage?
        get() = durationSeconds?.let {
            zb.UiTextJoiner.join(StringResources.Text("${it / 60} "), StringResources.Resource(R.string.minute))
        }

    /** The quality as the quality sheet names it ("720p"), or null without one. */
    val qualityText: ErrorMessage?
        get() = quality?.let { StringResources.Resource(R.string.quality_title, it.toString()) }

    val dotSeparator: ErrorMessage get() = StringResources.Text(" · ")

    /** The size in megabytes with its unit. */
    val sizeText: ErrorMessage
        get() = zb.UiTextJoiner.join(StringResources.Text("$sizeMb "), StringResources.Resource(R.string.quality_media))
}
