package playback

import androidx.media3.exoplayer.source.MediaSource
import com.lanlania.garlador.utils.advertisement.model.common.AdTracking

/** What the ad player shows about an ad: id, tracking addresses, headline, duration (ms) and extras. */
data class AdMetadata(
    val id: String?,
    val trackingUrls: Map<AdTracking.TrackingEvent, List<String>>?,
    val headline: String,
    val duration: Long,
    val extras: List<String>,
)

/** An ad ready for the ad player: its media source, metadata, impression addresses, poster and click address. */
data class AdPlaybackItem(
    val mediaSource: MediaSource,
    val metadata: AdMetadata,
    val logs: List<String>,
    val adPosterUrl: String,
    val clickUrl: String,
)
