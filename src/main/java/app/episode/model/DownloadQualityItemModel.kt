package app.episode.model

import resources.DownloadSize
import resources.StringResources

/**
 * Pairs one download quality option with the size it would take.
 */
data class DownloadQualityItemModel(
    val quality: StringResources.DownloadQuality,
    val size: DownloadSize
)
