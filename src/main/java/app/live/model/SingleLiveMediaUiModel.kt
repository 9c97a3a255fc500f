/*
 * Holds display data for one live media item, including its live status flag.
 */
package app.live.model

data class SingleLiveMediaUiModel(
    val id: Long,
    val key: String,
    val caption: String?,
    val teaserText: String?,
    val publishDateText: String?,
    val imageUrl: String?,
    val liveStatus: Boolean,
    val type: String?,
)
