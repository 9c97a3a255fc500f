package com.lanlania.garlador.mobile.videoPlayer

import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Insets
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.WindowInsets
import android.view.WindowMetrics
import android.view.accessibility.AccessibilityManager
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.SubtitleView
import com.garlador.model.MediaPlayerStrategies
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common_app.core.ConnectionListener
import com.lanlania.garlador.common_app.core.IntentListenerRegistry
import com.lanlania.garlador.common_app.core.base.BaseActivityApp
import com.lanlania.garlador.core.base.BaseMarker
import com.lanlania.garlador.mobile.fragments.error_fragments.no_internet.PlayerNoInternetConnectionFragment
import com.lanlania.garlador.mobile.fragments.userGuide.GuideHost
import com.lanlania.garlador.mobile.videoPlayer.utils.VolumeController
import com.lanlania.garlador.utils.extension.replaceFragment
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.platform.MiscApiHelper
import player.model.DataCastingUiModel
import player.model.PlaybackUiModel
import preference.putValue
import app.ui.util.ComposeUiHelpers
import app.ui.binding.PlayerLayoutBinding

class VideoPlayerActivity : BaseActivityApp<PlayerLayoutBinding>(), BaseMarker,
    ConnectionListener, VideoPlayerCallback, SeekCallback,
    PlaybackCallback, GuideHost, ReadyCheck, ProgressCallback {

    var subtitleView: SubtitleView? = null
    var castSession: CastPlayerBridge? = null

    lateinit var lifecycleObserver: BackStackChangeListener

    val playerViewModel: VideoPlayerViewModel by viewModel()

    val activityHelper = TaskRemovalIntentListener(this)

    var audioController: VolumeController? = null

    lateinit var whenBackController:VideoSizeLayoutListener
    lateinit var  destinationWhenChangeLayout: SubtitleLayoutChangeListener
    var playbackStrategy: MediaPlayerStrategies = MediaPlayerStrategies.NONE


    fun showNoInternet(movieId: Long) {
        supportFragmentManager.Q()
        replaceFragment(
            this,
            PlayerNoInternetConnectionFragment().apply {
                // The fragment reads the id under the "MOVIE_ID" key.
                arguments = bundleOf("MOVIE_ID" to movieId)
            },
            R.id.secondary_player_view,
            supportFragmentManager,
            PlayerNoInternetConnectionFragment::class.java.name,
            true,
        )
    }

    fun updateVolumeState(volumePercent: Float) {
        // With no binding, neither the controls nor the volume indicator are touched.
        binding?.let { binding ->
            binding.playerControls.controller.i()
            playerViewModel.showAndHideSoundVolumeWithDelay(volumePercent)
        }
    }




    override fun onGuideDone() {
        with(playerViewModel) {
            // The guide flag is stored before the guide is hidden; playback restarts only if a
            // media source is already set.
            val gestureGuideKey = profileStore.buildKey("PLAYER_GESTURE_GUIDE")
            putValue(profileStore.preferences, gestureGuideKey, true)
            gestureGuideShownFlow.update { false }

            if (sourceHolder.mediaSource != null) {
                val currentPlayer = playerHolder
                // 3 is the ready playback state
                if (currentPlayer.player?.h() == 3) {
                    currentPlayer.player?.B(true)
                } else {
                    currentPlayer.player?.B(true)
                }
            }
        }
    }

    /**
     * Pausing, closing overlays and clearing lastPosition happen before the lookup, so they take
     * effect even when findNextEpisode returns null and the method returns early.
     */
    override fun onSeekBy(millis: Long) {
        playerViewModel.resetSeekState()
        if (isCurrentStream()) castSession?.stop()

        playerViewModel.pausePlayback()
        closePlayerOverlays()
        playerViewModel.mediaController.lastPosition = -1L
        val target = VideoPlayerViewModel.findNextEpisode(
            playerViewModel.episodeState.episodes,
            millis
        ) ?: return


        playerViewModel.resetEpisodeState()

        playerViewModel.currentEpisodeId.value = target.episodeId
        playerViewModel.episodeChannel.s(Pair(target.episodeId, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 30+ the width excludes system bar insets; if that lookup throws, or on older
        // APIs, it falls back to the default display's full metrics.
        val screenWidth = if (Build.VERSION.SDK_INT >= 30) {
            try {
                val currentWindowMetrics: WindowMetrics = windowManager.currentWindowMetrics
                val insets: Insets = currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                currentWindowMetrics.bounds.width() - insets.left - insets.right
            } catch (e: Exception) {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                metrics.widthPixels
            }
        } else {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.widthPixels
        }
        val screenHeight = if (Build.VERSION.SDK_INT >= 30) {
            try {
                val currentWindowMetrics: WindowMetrics = windowManager.currentWindowMetrics
                val insets: Insets = currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                currentWindowMetrics.bounds.height() - insets.bottom - insets.top
            } catch (e: Exception) {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                metrics.heightPixels
            }
        } else {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.heightPixels
        }
        // Landscape is forced when the smaller side is under 630 dp. For example, 1080 px at
        // density 3.0 gives 360 dp, so it is sensor landscape, while tablets may rotate freely.
        // This is set before super.onCreate() and uses only the window manager and resources.
        requestedOrientation =
            if (Math.min(screenWidth, screenHeight) / resources.displayMetrics.density < 630) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        super.onCreate(savedInstanceState)
        playerViewModel.setup()

        playerViewModel.activityProvider = VideoPlayerActivityProvider(this, 1)
        playerViewModel.onCreateCallback = { showNoInternet(it) }

        // The contains check keeps a single entry for this activity, which the one removal in
        // onDestroy then clears.
        if (!IntentListenerRegistry.listeners.contains(activityHelper)) {
            IntentListenerRegistry.listeners.add(activityHelper)
        }
        supportFragmentManager.b(lifecycleObserver)

        // The finish receiver registered here must be unregistered in onDestroy; API 26+ goes
        // through the helper, older versions use the plain call.
        if (Build.VERSION.SDK_INT >= 26) {
            MiscApiHelper.registerExportedReceiver(this, finishReceiver, IntentFilter("com.lanlania.garlador.FINISH_PIP_ACTION"))
        } else {
            registerReceiver(finishReceiver, IntentFilter("com.lanlania.garlador.FINISH_PIP_ACTION"))
        }

        m.add(RestartIntentConsumer(this))

        val accessibilityManager = runCatching {
            getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager
        }.getOrNull()

        playerViewModel.touchExplorationState.update {
            accessibilityManager?.isTouchExplorationEnabled == true
        }

        accessibilityManager?.addTouchExplorationStateChangeListener(
            TouchExplorationListener(this)
        )
    }

    override fun onDestroy() {
        // Cleared first because the provider was built with this activity and the view model can
        // outlive it.
        playerViewModel.activityProvider = null
        subtitleView?.removeOnLayoutChangeListener(destinationWhenChangeLayout)

        binding?.secondaryPlayerView.removeOnLayoutChangeListener(whenBackController)

        unregisterReceiver(finishReceiver)
        IntentListenerRegistry.listeners -= activityHelper
        supportFragmentManager.m?.remove(lifecycleObserver)

        super.onDestroy()
    }

    /**
     * Outside ads and live streams, the volume keys step STREAM_MUSIC by volumeSteps, e.g. 7 with
     * a step of 1 becomes 6 or 8. The key is consumed even when audioController is null.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (playerViewModel.isAdOrLiveStream()) {
                    super.onKeyDown(keyCode, event)
                } else {
                    audioController?.let {
                        val currentVolume = it.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        it.setVolume(currentVolume - it.volumeSteps.value)
                        updateVolumeState(ComposeUiHelpers.currentVolumeFraction(it))
                    }
                    true
                }
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (playerViewModel.isAdOrLiveStream()) {
                    super.onKeyDown(keyCode, event)
                } else {
                    audioController?.let {
                        val currentVolume = it.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        it.setVolume(currentVolume + it.volumeSteps.value)
                        updateVolumeState(ComposeUiHelpers.currentVolumeFraction(it))
                    }
                    true
                }
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        with(playerViewModel) {
            // The position is saved before any pause. It is -1 when there is no player, the same
            // value onSeekBy writes.
            mediaController.lastPosition = mediaController.player?.h0() ?: -1L
            // In picture-in-picture playback continues, so the analytics socket, the session and
            // playback are only torn down outside it.
            if (!sessionController.pipModeState().value) {
                analyticLogger.eventConnection?.closeWebSocket()
                analyticLogger.eventConnection = null
                detachSession()
                pausePlayback()
            }
        }
        super.onPause()
    }

    override fun onPictureInPictureModeChanged(isInPipMode: Boolean, newConfig: Configuration) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Leaving picture-in-picture while the activity is only CREATED finishes and removes
            // the task instead of returning to the full player. The whole method, including the
            // super call, runs only on API 26+.
            if (lifecycle.currentState == Lifecycle.State.CREATED && !isInPipMode) {
                finishAndRemoveTask()
            }
            playerViewModel.onPipModeChanged(isInPipMode, newConfig)
            super.onPictureInPictureModeChanged(isInPipMode, newConfig)
        }
    }

    override fun getDialogManager(): DialogManager? {
        return null
    }

    /**
     * The mini player is re-prepared only when it has no player and the id, source and video size
     * are all present; onStop resets it.
     */
    override fun onResume() {
        super.onResume()
        val miniPlayer = playerViewModel.miniPlayer
        if (miniPlayer.player == null) {
            val id = miniPlayer.playDetail?.media?.id
            if (id != null) {
                val source = miniPlayer.mediaSource
                if (source != null) {
                    val size = miniPlayer.videoSize
                    if (size != null) {
                        miniPlayer.preparePlayer(id, source, size)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val strategy = playbackStrategy
        playerViewModel.strategyState.value = strategy
        playerViewModel.currentStrategy = strategy

        // A new source is built only when none is set; otherwise the existing one is set again
        // unchanged.
        playerViewModel.playbackSource.let { existingSource ->
            if (existingSource is PlaybackUiModel.NoneUiModel) {
                val playerStrategy = strategy
                // dispatch by the strategy's ordinal
                when (playerStrategy.ordinal) {
                    1 -> {
                        val isConnected = playerViewModel.activityProvider?.invoke() ?: false
                        if (isConnected) {
                            playerViewModel.setupMediaPlayer(
                                playerViewModel.currentEpisodeId.value,
                                null
                            )
                        } else {
                            playerViewModel.checkNetwork()
                        }
                    }

                    2 -> {
                        val isDownloadedMovieAvailable =
                            playerViewModel.activityProvider?.invoke() ?: false
                        if (isDownloadedMovieAvailable) {
                            playerViewModel.setupMediaPlayer(
                                playerViewModel.currentEpisodeId.value,
                                null
                            )
                        } else {
                            playerViewModel.checkNetwork()
                        }
                    }

                    4 -> {
                        playerViewModel.initAndStartPlayingLocal(
                            playerViewModel.playerQualityState.value,
                            playerViewModel.currentEpisodeId.value
                        )
                    }

                    // The trailer plays as a progressive MP4 from mp4Url. The cast data reuses
                    // that URL in both fields and leaves two text fields empty.
                    3 -> {
                        val trailerUrl = playerViewModel.mp4Url.value
                        val quality = playerViewModel.playerQualityState.value
                        val internalSource = ProgressiveMediaSource.Factory(quality, DefaultExtractorsFactory())
                            .createMediaSource(MediaItem.fromUri(Uri.parse(trailerUrl)))
                        val castMeta = DataCastingUiModel(
                            trailerUrl,
                            trailerUrl,
                            "",
                            "",
                            "application/mp4"
                        )
                        playerViewModel.setPlaybackSource(
                            PlaybackUiModel.TrailerUiModel(internalSource, castMeta)
                        )
                    }

                    else -> Unit
                }
            } else {
                playerViewModel.setPlaybackSource(existingSource)
            }
        }

        // Double-checked creation: the second null check inside the lock stops two racing threads
        // from each creating an instance.
        val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
            EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
        }
        eventLogger.logSearch("player_page")
    }

    /**
     * Playback is paused and the session detached before super.onStop().
     */
    override fun onStop() {
        playerViewModel.pausePlayback()

        playerViewModel.detachSession()
        playerViewModel.miniPlayer.reset()

        super.onStop()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Picture-in-picture is entered only when d holds no entries; a null d counts as empty.
        playerViewModel.let { viewModel ->
            if ((supportFragmentManager.d?.size ?: 0) == 0)
                viewModel.sessionController.enterPipMode()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // immersive sticky full screen with hidden navigation
        if (hasFocus) window.decorView.systemUiVisibility = 4870
    }


    /**
     * Ready means a media source is set; a player need not exist yet.
     */
    override fun isReady(): Boolean {
        return playerViewModel.sourceHolder.mediaSource != null
    }

    override fun onPlaybackEnded() {
        restoreLauncherTask()
    }
}
