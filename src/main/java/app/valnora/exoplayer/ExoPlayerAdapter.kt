/*
 * Turns player callbacks into analytics session events: playback-state changes start, join or
 * silently stop the view, play-when-ready changes toggle pause and resume, and position
 * discontinuities either end the view or open a seek. The session flags in the inherited state
 * object (enabled, selected, visible, expanded) are paired with the inherited monitors. A begin
 * event is sent only while its flag is clear, and an end event only while it is set. Errors are
 * sorted by exception type into sendEvent or sendStopEvent calls and set hasError, which the next
 * idle state reads. Getters report playhead, duration, bitrate and a rendition string taken from
 * the player.
 */
package app.valnora.exoplayer

import androidx.media3.common.B_2
import androidx.media3.common.C_2
import androidx.media3.common.F_2
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.o_2
import androidx.media3.common.q_2
import androidx.media3.common.t_2
import androidx.media3.common.u_2
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.BehindLiveWindowException
import app.analytics.PlayerAdapter
import app.analytics.RatioAdapter
import com.npaw.youbora.lib6.Timer
import com.npaw.youbora.lib6.YouboraLog
import sentryhooks.ListenerHolder
import java.util.Locale

class ExoPlayerAdapter : RatioAdapter<ExoPlayer>(), u_2.c_2 {
    /**
     * stop() resets this collector's per-view fields; when it is null, nothing is reset.
     */
    @JvmField
    var statsCollector: ExoPlayerStatsListener? = null

    /**
     * Set by the error callback and cleared by the next idle state; while it is set, that idle
     * state skips the silent stop.
     */
    @JvmField
    var hasError = false
    /**
     * Class name of the error's cause, not of the error itself; null when the error has no cause.
     */
    @JvmField
    var errorClassName: String? = null
    @JvmField
    var errorMessage: String? = null

    /**
     * Playhead in seconds
     */
    @JvmField
    var playhead = 0.0
    /**
     * Started in start() and after every discontinuity whose reason is not 4.
     */
    @JvmField
    var heartbeatTimer: Timer? = null

    /**
     * Last value read from player.Q(); a discontinuity that finds a different value ends the
     * current view.
     */
    @JvmField
    var currentWindowIndex = 0

    /**
     * These callbacks have empty bodies; of the player callbacks in this class, only g, s, q and k
     * act.
     */
    override fun E(i: Int) {}
    override fun F(value: q_2) {}
    override fun J(value: B_2) {}
    override fun K(i: Int) {}
    override fun L(metadata: Metadata) {}
    override fun M() {}
    override fun O(value: C_2) {}
    override fun P(list: List<*>) {}
    override fun Q(value: o_2, i: Int) {}
    override fun R(i: Int, b: Boolean) {}
    override fun X(playbackError: PlaybackException) {}
    override fun a(f: F_2) {}
    override fun d(b: Boolean) {}
    override fun e0(i: Int, i2: Int) {}
    override fun f0(events: u_2.a_2) {}
    override fun h(state: Int) {}
    override fun m0(b: Boolean) {}
    override fun n(b: Boolean) {}
    override fun p(player: u_2, events: u_2.b_2) {}
    override fun r(f: Float) {}
    override fun t(deviceInfo: V0.b_2) {}
    override fun y(b: Boolean) {}
    override fun z(value: t_2) {}

    /**
     * Records player.Q() before the base start, so later discontinuities compare against the value
     * at the start of the view; with no player, the old value is kept.
     */
    override fun start(params: Map<String, String>) {
        player?.Q()?.let {
            currentWindowIndex = it.toInt()
        }

        super.start(params)
        heartbeatTimer?.start()
    }

    /**
     * Runs the base stop first, then clears per-view data; droppedFrames goes back to -1, which
     * the collector reads as no count yet.
     */
    override fun stop(params: Map<String, String>) {
        super.stop(params)
        playhead = 0.0
        statsCollector?.apply {
            droppedFrames = -1
            loadTimeMs = 0
            uri = null
            videoMimeType = null
            audioMimeType = null
        }
    }

    /**
     * Ignores join while isPlaying is true.
     */
    override fun join(params: Map<String, String>) {
        if (!isPlaying) {
            super.join(params)
        }
    }

    /**
     * Uses player.f().a as a double unless state.selected (the pause flag set in q) is true; when
     * paused, or when the player or value is null, it falls back to the base ratio.
     */
    override fun getRatio(): Double {
        return player?.f()?.a?.toDouble()?.takeUnless { state.selected } ?: super.getRatio()
    }

    fun getBitrate(): Long? = player?.c()?.j?.toLong()

    /**
     * Converts milliseconds to seconds, e.g. 125000 gives 125.0; the value -9223372036854775807
     * yields null instead.
     */
    fun getDuration(): Double? = player?.duration?.takeIf { it != -9223372036854775807L }?.div(1000.0)

    /**
     * HTTP source errors with a bad response code send event 8 with the response message. Other
     * HTTP source errors send a stop event prefixed OPEN, READ or CLOSE. Behind-live-window sends
     * event 12, and anything else sends a plain stop event. The error fields are stored first, so
     * every branch reports the same name and message.
     */
    override fun g(error: PlaybackException) {
        val cause = error.cause
        this.errorClassName = cause?.javaClass?.name
        this.errorMessage = error.message
        if (error is ExoPlaybackException) {
            val exoPlaybackException = error
            if (exoPlaybackException.type == ExoPlaybackException.TYPE_SOURCE) {
                val cause = exoPlaybackException.getSourceException()
                if (cause is HttpDataSourceException) {
                    val httpDataSourceException = cause
                    if (httpDataSourceException is InvalidResponseCodeException) {
                        val invalidResponseCodeException = httpDataSourceException
                        PlayerAdapter.sendEvent(
                            this@ExoPlayerAdapter,
                            this.errorClassName,
                            this.errorMessage,
                            "Response message: " + invalidResponseCodeException.responseMessage,
                            8
                        )
                    } else {
                        // An HTTP type other than these three sends nothing, though hasError is
                        // still set below.
                        when (httpDataSourceException.type) {
                            HttpDataSourceException.TYPE_OPEN -> PlayerAdapter.sendStopEvent(
                                this@ExoPlayerAdapter,
                                this.errorClassName,
                                "OPEN - " + this.errorMessage
                            )

                            HttpDataSourceException.TYPE_READ -> PlayerAdapter.sendStopEvent(
                                this@ExoPlayerAdapter,
                                this.errorClassName,
                                "READ - " + this.errorMessage
                            )

                            HttpDataSourceException.TYPE_CLOSE -> PlayerAdapter.sendStopEvent(
                                this@ExoPlayerAdapter,
                                this.errorClassName,
                                "CLOSE - " + this.errorMessage
                            )
                        }
                    }
                } else if (cause is BehindLiveWindowException) {
                    // Reported through sendEvent rather than sendStopEvent.
                    PlayerAdapter.sendEvent(
                        this@ExoPlayerAdapter,
                        this.errorClassName,
                        this.errorMessage,
                        null,
                        12
                    )
                } else {
                    PlayerAdapter.sendStopEvent(this@ExoPlayerAdapter, this.errorClassName, this.errorMessage)
                }
            } else {
                PlayerAdapter.sendStopEvent(this@ExoPlayerAdapter, this.errorClassName, this.errorMessage)
            }
        } else {
            PlayerAdapter.sendStopEvent(this@ExoPlayerAdapter, this.errorClassName, this.errorMessage)
        }
        // Set after reporting, so the idle state that follows the error skips its own silent stop.
        hasError = true
        YouboraLog.debug("onPlayerError: $error")
    }

    /**
     * Returns -1 during ads and the cached value while playing. Otherwise it refreshes from
     * player.h0() in milliseconds, e.g. 42500 gives 42.5; with no player, the last cached value is
     * returned.
     */
    fun getPlayhead(): Double? {
        if (isPlayingAd == true) return -1.0
        if (isPlaying) return playhead
        player?.let {
            playhead = it.h0() / 1000.0
        }
        return playhead
    }

    /**
     * Maps playback states 1 to 4 to session actions; any other value only logs.
     */
    override fun s(playbackState: Int) {
        val msg: String
        when (playbackState) {
            1 -> {
                // Only the first idle after an error skips the silent stop, because the flag is
                // cleared either way.
                if (hasError.not()) PlayerAdapter.stopSilently(this)
                hasError = false
                msg = "onPlaybackStateChanged: STATE_IDLE"
            }

            2 -> {
                // The second check re-reads the player after start has run.
                if (isPlaying.not()) start(HashMap())

                if (isPlaying.not()) {
                    // A buffer begins only when neither the visible nor the expanded flag is set,
                    // so buffering during an open seek sends no buffer begin.
                    if (state.enabled && !state.visible && !state.expanded) {
                        monitors.seek.start()
                        state.visible = true
                        listeners.forEach {
                            it.onBufferBegin()
                        }
                    }
                }

                msg = "onPlaybackStateChanged: STATE_BUFFERING"
            }

            3 -> {
                // Ready joins first, then closes an open seek (expanded) and then an open buffer
                // (visible), each with its own empty parameter map.
                join(HashMap())

                val seekParams = HashMap<String, String>()
                plugin?.playerReady()
                if (state.enabled && state.expanded) {
                    state.expanded = false
                    monitors.buffer.stop()
                    listeners.forEach {
                        (it as? RatioAdapter.RatioAdapterListener)?.onSeekEnd(seekParams)
                    }
                }

                val bufferParams = HashMap<String, String>()
                if (state.enabled && state.visible) {
                    state.visible = false
                    monitors.seek.stop()
                    listeners.forEach {
                        it.onBufferEnd(bufferParams)
                    }
                }

                msg = "onPlaybackStateChanged: STATE_READY"
            }

            4 -> {
                // Ended stops silently regardless of hasError.
                PlayerAdapter.stopSilently(this)
                msg = "onPlaybackStateChanged: STATE_ENDED"
            }

            else -> {
                msg = "onPlaybackStateChanged: "
            }
        }
        YouboraLog.debug(msg)
    }

    override fun q(reason: Int, playWhenReady: Boolean) {
        val msg = "onPlayWhenReadyChanged: playWhenReady - " + playWhenReady + ", reason - " + reason

        // Only send pause / resume if we are not playing
        if (isPlaying.not()) {
            // Resume is sent only if the pause flag is set and pause only if it is clear, so
            // repeated calls with the same value send one event.
            if (playWhenReady) {
                val params = HashMap<String, String>()
                if (state.enabled && state.selected) {
                    state.selected = false
                    monitors.pause.stop()
                    listeners.forEach {
                        it.onResume(params)
                    }
                }
            } else {
                val params = HashMap<String, String>()
                if (state.enabled && !state.selected) {
                    state.selected = true
                    monitors.pause.start()
                    listeners.forEach {
                        it.onPause(params)
                    }
                }
            }
        }

        YouboraLog.debug(msg)
    }

    /**
     * Ends the view when player.Q() is null or differs from currentWindowIndex, or when reason is
     * 4. Reason 1 opens a seek, carrying over an in-progress buffer. Any reason other than 4 then
     * starts the view if it is not playing, refreshes the playhead and starts the heartbeat.
     */
    override fun k(
        reason: Int,
        oldPosition: u_2.d_2,
        newPosition: u_2.d_2
    ) {
        YouboraLog.debug("onPositionDiscontinuity: reason - " + reason + ", oldPosition - " + oldPosition.f + ", newPosition - " + newPosition.f)
        val playerWindowIndex = player?.Q()
        // E.g. with currentWindowIndex 0 and Q() now 1, the view stops with playhead -1 and
        // currentWindowIndex becomes 1.
        if (playerWindowIndex == null || playerWindowIndex != currentWindowIndex || reason == 4) {
            stop(mutableMapOf("playhead" to "-1"))
            player?.Q()?.let { currentWindowIndex = it.toInt() }
        }
        if (reason == 1) {
            val params = HashMap<String, String>()
            plugin?.playerReady()
            if (state.enabled && !state.expanded) {
                if (state.visible) {
                    YouboraLog.notice("Converting current buffer to seek")
                    // The running monitor's first and second values move into a new holder that
                    // replaces monitors.buffer, then the old one is reset, so time already counted
                    // as buffering continues as seek time.
                    val buffer = monitors.seek
                    val converted = ListenerHolder()
                    converted.first = buffer.first
                    converted.second = buffer.second
                    monitors.buffer = converted
                    buffer.reset()
                    state.visible = false
                } else {
                    // No buffer was running, so the seek monitor starts fresh.
                    monitors.buffer.start()
                }
                state.expanded = true
                listeners.forEach {
                    (it as? RatioAdapter.RatioAdapterListener)?.onReady()
                }
            }
        }
        // Reason 4 leaves the view stopped here.
        if (reason != 4) {
            if (!isPlaying) {
                start(HashMap())
            }
            getPlayhead()
            heartbeatTimer?.start()
        }
    }

    fun getRendition(): String? {
        return player?.u()?.let {
            val bitrate: Double = getBitrate()?.toDouble() ?: 0.0
            val builder = StringBuilder("")
            val width = it.a
            if (width > 0) {
                val height = it.b
                if (height > 0) {
                    builder.append(width.toString())
                    builder.append("x")
                    builder.append(height.toString())
                    if (bitrate > 0) {
                        builder.append("@")
                    }
                }
            }
            if (bitrate > 0) {
                // Below 1000 prints whole bps, below one million whole Kbps (128000 gives
                // 128Kbps), otherwise two-decimal Mbps; Locale.US keeps a dot as the decimal
                // separator.
                if (bitrate < 1000.0) {
                    builder.append(String.format(Locale.US, "%.0fbps", bitrate))
                } else if (bitrate < 1E06) {
                    builder.append(String.format(Locale.US, "%.0fKbps", bitrate / 1000.0))
                } else {
                    builder.append(String.format(Locale.US, "%.2fMbps", bitrate / 1E06))
                }
            }
            builder.toString()
        }
    }

    /**
     * False when there is no player.
     */
    val isPlaying: Boolean
        get() = player?.i() ?: false

    /**
     * Declared nullable, but yields false rather than null when there is no player.
     */
    val isPlayingAd: Boolean?
        get() = player?.j0() ?: false
}
