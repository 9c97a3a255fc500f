/*
 * Wraps a lazily built ExoPlayer and mirrors its playback state into Compose mutable states for
 * the UI to read. The companion play function builds the player on the first call, attaches the
 * shared listener and applies mute, repeat mode and scaling. It then prepares a media source for
 * the trailer URL and starts playback. The listener keeps isReady, isPlaying, isIdle and
 * isBuffering in step with the player until release detaches it, stops and frees the player and
 * sets it to null, so a later play builds a new one.
 */
package com.lanlania.garlador.cover_trailer_player

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.lanlania.garlador.common.core.ValueHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Plays cover trailers and exposes the player state as Compose state.
 */
open class CoverTrailerHelper(val context: Context) : KoinComponent {

    val playWhenReady = true
    var player: ExoPlayer? = null
    val isReady = mutableStateOf(false)
    val isPlaying = mutableStateOf(false)
    val isIdle = mutableStateOf(false)
    val isBuffering = mutableStateOf(false)
    /**
     * Starts muted, so a freshly played trailer has volume 0 until setMuted(false) is called.
     */
    val isMuted = mutableStateOf(true)
    val commonPreferences: ValueHolder by inject()

    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            isReady.value = false
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            this@CoverTrailerHelper.isPlaying.value = isPlaying
        }

        // isBuffering and isIdle follow every state, but isReady changes only on READY and ENDED,
        // so READY followed by BUFFERING leaves isReady true.
        override fun onPlaybackStateChanged(playbackState: Int) {

            isBuffering.value = playbackState == Player.STATE_BUFFERING
            isIdle.value = playbackState == Player.STATE_IDLE

            when (playbackState) {
                Player.STATE_READY -> {
                    isReady.value = true
                }

                Player.STATE_ENDED -> {
                    isReady.value = false
                }
            }
        }
    }

    fun isTrailerPlaying(): Boolean {
        return isPlaying.value
    }

    /**
     * isPlaying and isReady are reset by hand because the listener, once removed, no longer
     * updates them.
     */
    fun release() {
        player?.let {
            it.stop()
            it.removeListener(playerListener)
        }
        isPlaying.value = false
        isReady.value = false
        player?.let {
            it.release()
            player = null
        }
    }

    fun setMuted(muted: Boolean) {
        this.isMuted.value = muted
        // Volume is 0 when muted and 1 otherwise; with no player only the state changes, and play
        // applies it later.
        player?.volume = if (isMuted.value) 0f else 1f
    }

    companion object {
        fun play(helper: CoverTrailerHelper, trailerUrl: String, repeatMode: Int = Player.REPEAT_MODE_ALL) {
            // An existing player is reused; only the first call, or the first after release,
            // builds one.
            if (helper.player == null) {

                val loadControl =
                        DefaultLoadControl.Builder()
                                .build()

                val builder =
                        ExoPlayer.Builder(helper.context)
                                .setLoadControl(loadControl)

                helper.player = builder.build()
            }

            helper.player?.let { player->
                    player.addListener(helper.playerListener)

                    helper.player?.volume = if (helper.isMuted.value) 0f else 1f
                    player.repeatMode = repeatMode

                    player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT

                    val dataSourceFactory =
                            DefaultDataSource.Factory(
                                    helper.context, CoverTrailerDataSourceFactory(helper.context, helper)
                            )

                    val mediaSourceFactory: MediaSource.Factory =
                            DefaultMediaSourceFactory(
                                    dataSourceFactory, DefaultExtractorsFactory())

                    var source: MediaSource? = null

                    // A failure to create the source is swallowed, so prepare and playWhenReady
                    // still run with no new media set.
                    try {
                        source =
                                mediaSourceFactory.createMediaSource(MediaItem.fromUri(trailerUrl))
                    } catch (e: Exception) {
                        // Leave the player without a source if it cannot be created
                    }

                    source?.let { player.setMediaSource(it) }

                    player.prepare()
                    player.playWhenReady = helper.playWhenReady
            }
        }
    }
}
