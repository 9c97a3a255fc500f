package storage

/**
 * Storage of the device where downloads are kept, in bytes; a totalSpace of 0 means it could not
 * be read.
 */
data class DownloadRequest(
    val totalSpace: Long,
    val availableSpace: Long
) {
    val freeSpace: Long get() = availableSpace

    /** The space in use, downloads included. */
    val usedSpace: Long get() = totalSpace - availableSpace
}
