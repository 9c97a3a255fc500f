/*
 * Pairs a quality label with a size label, both held as ErrorMessage values.
 */
package app.episode.model

import zb.ErrorMessage

data class DownloadQualityItemModel(
    val quality: ErrorMessage,
    val size: ErrorMessage
)
