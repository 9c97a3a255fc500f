/*
 * Owns at most one muted, autoplaying HLS ExoPlayer for a mini player and publishes its lifecycle
 * as a MiniPlayerState flow. fetchPlayInfoAndPlay is the main entry. It resets any previous
 * player, emits Fetching, and loads the play detail through MediaRepository. It then either emits
 * Closed or goes through playLive to startPlayer, which builds and prepares the player and emits
 * Started. MiniPlayerListener writes back into this class: it updates isPlaying, and on decoder
 * errors it calls reset() and onDeviceUnsupported. The public player and playDetail fields are
 * shared with that listener.
 */
package com.lanlania.garlador.player_common.mini_player

import android.app.ActivityManager
import android.content.Context
import android.util.Size
import androidx.media3.common.C
import androidx.media3.ui.PlayerView
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultAllocator
import com.garlador.model.APIResult
import com.garlador.model.media.PlayDetailDataModel
import com.garlador.model.media.firstAbsolutePath
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.player_common.MediaSourceFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import app.logging2.CompositeLogger

class MiniPlayerManager(
    private val context: Context,
    private val mediaRepository: MediaRepository,
    private val userRepository: UserLocalDataSource,
    val logger: CompositeLogger,
    private val exoPlayerHelper: MediaSourceFactory,
) {
    /**
     * Starts as Closed. StateFlow drops updates equal to the current value, so a reset() followed
     * by another Closed update emits only once.
     */
    private val stateFlow = MutableStateFlow<MiniPlayerState>(MiniPlayerState.ClosedState)
    val state = stateFlow.asStateFlow()
    var playDetail: PlayDetailDataModel? = null
    var mediaSource: HlsMediaSource? = null
    var videoSize: Size? = null
    var player: ExoPlayer? = null
    val isPlaying = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)
    val loadingState = isPlaying.combine(isLoading) { isPlaying, isLoading ->
        isLoading
    }
    /**
     * Created on the first playLive call and reused for every later HLS source.
     */
    private val hlsFactory = lazy {
        DefaultHttpDataSource.Factory()
    }
    private val listener = MiniPlayerListener(this)

    suspend fun fetchPlayInfoAndPlay(mediaId: Long, size: Size) {
        // The fields left by a previous run are cleared before Fetching is emitted, so the old
        // detail, source and size are not read while the new fetch suspends.
        reset()
        playDetail = null
        videoSize = null
        mediaSource = null
        stateFlow.update {
            MiniPlayerState.FetchingState(mediaId)
        }
        fetchPlayInfo(mediaId = mediaId)
        val playDetail = this.playDetail
        // Closes when the fetch failed, which leaves playDetail null, or when the detail has no
        // playable path. playLive checks the path again itself.
        if (playDetail == null || playDetail.firstAbsolutePath == null) {
            stateFlow.update {
                MiniPlayerState.ClosedState
            }
        } else {
            // For a non-"Live" stream type, playLive returns without touching state, so the mini
            // player is closed here when no player was started.
            playLive(mediaId, size, playDetail)
            if (player == null) {
                stateFlow.update {
                    MiniPlayerState.ClosedState
                }
            }
        }
    }

    /**
     * Sets isLoading for the duration of the request and passes the pin code flag through with the
     * media id. playDetail stays null unless the request succeeds.
     */
    suspend fun fetchPlayInfo(mediaId: Long) {
        isLoading.update { true }
        playDetail = null
        val result = mediaRepository.fetchMediaPlay(
            mediaId, userRepository.isPinCodeActive()
        )
        when (result) {
            is APIResult.Error -> {
                // Errors are only logged, with an empty message. Callers detect the failure by
                // playDetail still being null.
                logger.logException("", result.e)
            }

            is APIResult.Success -> {
                playDetail = result.data
            }
        }
        isLoading.update { false }
    }

    fun reset() {
        // The listener is removed first, so this manager stops receiving the player's callbacks
        // before release(). playDetail, mediaSource and videoSize are kept.
        player?.removeListener(listener)
        player?.release()
        player = null
        stateFlow.update {
            MiniPlayerState.ClosedState
        }
    }

    /**
     * Invoked by MiniPlayerListener after reset() when a decoder error shows that the device
     * cannot play the stream.
     */
    var onDeviceUnsupported: (() -> Unit)? = null
    var onRestoreRequest: (() -> Unit)? = null
    var playerView: PlayerView? = null


    fun playLive(
        mediaId: Long,
        videoSize: Size,
        playDetail: PlayDetailDataModel
    ) {
        // The comparison is exact and case-sensitive.
        if (playDetail.streamType != "Live") return
        val hlsUrl = playDetail.firstAbsolutePath ?: return
        startPlayer(mediaId, hlsFactory.value.let { hlsFactory ->
            exoPlayerHelper.createHlsMediaSource(hlsFactory, hlsUrl)
        }, videoSize)
    }

    /**
     * Precondition: no player is running, because player is overwritten here without releasing the
     * old one. fetchPlayInfoAndPlay meets this by calling reset() first.
     */
    fun startPlayer(
        mediaId: Long,
        mediaSource: HlsMediaSource,
        videoSize: Size,
    ) {
        this.mediaSource = mediaSource
        this.videoSize = videoSize
        val trackSelector = DefaultTrackSelector(context)
        val renderersFactory = DefaultRenderersFactory(context).apply {
            // Lets the renderer try another decoder when the first one fails to initialize, before
            // any decoder error reaches MiniPlayerListener.
            setEnableDecoderFallback(true)
        }
        val exoPlayer = ExoPlayer.Builder(context, renderersFactory).apply {
            setTrackSelector(trackSelector)
            setLoadControl(
                DefaultLoadControl.Builder()
                    .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                    .build()
            )
        }.build().apply {
            setMediaSource(mediaSource)
        }
        val trackParameters = trackSelector.buildUponParameters()
        // Devices with less than 2 GB of memory, or without an ActivityManager, are capped at 840x480.
        (context.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as? ActivityManager)?.let { activityManager ->
            val memoryInfo = ActivityManager.MemoryInfo().also { memoryInfo ->
                activityManager.getMemoryInfo(memoryInfo)
            }
            // 2_147_483_648 bytes is 2 GiB. Example: with 3 GB of total memory and a videoSize of
            // 640x360, tracks are capped at 640x360. With 1.5 GB, they are capped at 840x480 and
            // the lowest bitrate is forced.
            if (memoryInfo.totalMem >= 2_147_483_648) {
                val width = videoSize.width
                val height = videoSize.height
                trackParameters.setMaxVideoSize(width, height)
            } else {
                trackParameters.setMaxVideoSize(840, 480)
                trackParameters.setForceLowestBitrate(true)
            }
        } ?: also {
            trackParameters.setMaxVideoSize(840, 480)
            trackParameters.setForceLowestBitrate(true)
        }
        trackSelector.setParameters(
            trackParameters.build()
        )
        // The player is prepared and configured before it is stored and Started is emitted, so
        // collectors of state receive a prepared, muted player.
        exoPlayer.prepare()
        exoPlayer.volume = 0f
        // Playback starts as soon as the player is ready. MiniPlayerListener turns that into
        // isPlaying becoming true.
        exoPlayer.playWhenReady = true
        exoPlayer.addListener(listener)
        player = exoPlayer
        stateFlow.update {
            MiniPlayerState.StartedState(mediaId, exoPlayer)
        }
    }
}
