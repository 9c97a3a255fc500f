package com.garlador.model.media.local

/**
 * State of a download. The download table stores the ordinal (DownloadDaoImpl), read back with
 * toDowloadStatusType; the order follows DownloadStateMapper.
 */
enum class DownloadStatusType {
    Idle,
    InProgress,
    Completed,
    Failed,
    NO_INTERNET,
    Expired,
    DownloadLinkExpire,
    None
}

/**
 * The status stored as an ordinal; a null, negative or out-of-range ordinal gives null.
 */
fun toDowloadStatusType(ordinal: Int?): DownloadStatusType? =
    ordinal?.let { value -> DownloadStatusType.values().getOrNull(value) }
