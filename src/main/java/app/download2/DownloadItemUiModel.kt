package app.download2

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
    val sizeMb: Long get() = totalBytes / 1024 / 1024
}
