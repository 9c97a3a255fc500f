package playback

import androidx.media3.exoplayer.ExoPlayer

/**
 * Pairs an ExoPlayer with the PlaybackCallback it reports to.
 */
class TimeEventDispatcher(
    private val player: ExoPlayer,
    private val callBack: PlaybackCallback
) {


}
