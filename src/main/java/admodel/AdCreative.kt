package admodel

import com.lanlania.garlador.utils.advertisement.model.common.AdTracking
import com.lanlania.garlador.utils.advertisement.model.vast.AdMimeTypes

/**
 * One playable ad: the impression addresses sent when it shows, companion addresses, the media
 * address and type, title, click-through address, skip offset in seconds (null: not skippable),
 * the tracking addresses of each event, the creative's id and its duration in ms (-1: unknown).
 */
data class AdCreative(
    val adLogRequests: List<String>,
    val companions: List<String>,
    val url: String,
    val title: String,
    val clickUrl: String,
    val skipOffset: Double?,
    val trackingUrls: Map<AdTracking.TrackingEvent, List<String>>?,
    val adId: String?,
    val mimeType: AdMimeTypes,
    val duration: Long = -1L,
) {
    /** What the ad shows besides its video: its companion addresses. */
    val extras: List<String>
        get() = companions
}
