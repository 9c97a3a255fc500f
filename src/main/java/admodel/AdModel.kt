package admodel

import com.lanlania.garlador.utils.advertisement.model.common.AdTracking

/**
 * One ad break as the player schedules it: its id, time offset ("start", "end", "HH:MM:SS" or a
 * percentage), whether it is the one playing, the tag address its ads are fetched from, whether
 * that fetch has started, the break's own tracking addresses and its creatives in play order.
 */
class AdModel(
    val id: String,
    val timeOffset: String,
    val isPlaying: Boolean,
    val adTagUrl: String?,
    tagUriFetch: Boolean,
    val trackingUrls: MutableMap<AdTracking.TrackingEvent, String>?,
    creatives: List<AdCreative>,
) {
    var tagUriFetch: Boolean = tagUriFetch
        private set

    val creativeList: MutableList<AdCreative> = creatives.toMutableList()

    /** Marks the fetch of the break's tag as started (true) or done (false). */
    fun isLoading(loading: Boolean) {
        tagUriFetch = loading
    }

    fun copy(isPlaying: Boolean = this.isPlaying): AdModel =
        AdModel(id, timeOffset, isPlaying, adTagUrl, tagUriFetch, trackingUrls, creativeList)
}
