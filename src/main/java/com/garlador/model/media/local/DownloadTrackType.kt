package com.garlador.model.media.local

/**
 * Kind of one downloaded track of a media.
 */
enum class DownloadTrackType {
    Video,
    Audio,
    Subtitle,
    Thumbnail
}
