package playback

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import app.logging2.CompositeLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

class PlayerHolder(private val context: Context, val config: CompositeLogger?) {


    /**
     * Exoplayer properties.
     */


    @JvmField
    var player: ExoPlayer? = null

    val playerListener = PlayerStateListener(this)

    var trackSelector: DefaultTrackSelector? = null

    /**
     * Written by PlayerStateListener; readers should use isPlayingFlow, which cannot be written
     * through.
     */
    val isPlayingState = MutableStateFlow(false)

    val isPlayingFlow = isPlayingState.asStateFlow()

    /** The ad this player plays, null between ads. */
    var currentAd: AdPlaybackItem? = null

    /** Set once the ad view shows this player. */
    val isPlayerAttached = MutableStateFlow(false)


}
