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
