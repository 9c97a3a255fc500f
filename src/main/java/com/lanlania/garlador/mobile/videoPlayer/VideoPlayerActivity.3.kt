package com.lanlania.garlador.mobile.videoPlayer

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView
import com.garlador.model.media.PlayDetailDataModel
import com.lanlania.garlador.common_app.core.ConnectionListener
import com.lanlania.garlador.common_app.core.base.BaseActivityApp
import com.lanlania.garlador.core.base.BaseMarker
import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsViewModel
import com.lanlania.garlador.mobile.fragments.userGuide.GuideHost
import com.lanlania.garlador.mobile.ui.volume_brightness.VolumeState
import com.lanlania.garlador.mobile.videoPlayer.model.SubtitleColorTypes
import com.lanlania.garlador.mobile.videoPlayer.utils.BrightnessController
import com.lanlania.garlador.mobile.videoPlayer.utils.GestureController
import com.lanlania.garlador.mobile.videoPlayer.utils.HoldSeekHandler
import com.lanlania.garlador.mobile.videoPlayer.utils.VolumeController
import com.lanlania.garlador.mobile.videoPlayer.utils.VolumeSlider
import config.FeatureFlags
import app.ui.binding.PlayerLayoutBinding
import app.core.DependencyGraph
import kotlinx.coroutines.flow.update
import app.logging2.CompositeLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.player.model.PlayerEvent

class VideoPlayerActivity : BaseActivityApp<PlayerLayoutBinding>(),
    BaseMarker,
    ConnectionListener,
    VideoPlayerCallback,
    SeekCallback,
    PlaybackCallback,
    GuideHost,
    ReadyCheck,
    RemoveAction {

    var subtitleView: SubtitleView? = null

    var castSession: CastPlayerBridge? = null

    var scaleGestureDetector: ScaleGestureDetector? = null

    var audioController: VolumeController? = null

    var playerGestureController: GestureController? = null

    val playerViewModel: VideoPlayerViewModel by viewModel()

    val secondViewModel: SubtitleSettingsViewModel by viewModel()

    /**
     * Created on first use and reused by every gesture controller built later.
     */
    val brightnessController by lazy {
        BrightnessController(this)
    }

    /**
     * One handler serves the whole activity. Its lambdas look up the view model on each call.
     */
    val holdSeekHandler = HoldSeekHandler(
        { getViewModel().startHoldSeek() },
        { getViewModel().stopHoldSeek() }
    )

    // Attaches the controller to the cast player while casting, otherwise to the local player
    fun updatePlayerControllerState() {
        // While casting, a null castSession attaches a null player.
        if (getViewModel().castManager.isCastConnected().value) {
            getViewModel().playerControllerState.value.attachPlayer(castSession?.player)
        } else {
            getViewModel().playerControllerState.value.attachPlayer(getViewModel().playerManager.player)
        }
    }

    // Method to handle stream playback
    private fun playStream(mediaId: Long, playDetail: PlayDetailDataModel?) {

        // If the current stream is being played, clear the queue
        if (isCurrentStream()) {
            castSession?.clearQueue()
        }

        // Playback is stopped and the UI reset before playbackInfo changes, so nothing from the
        // old media runs against the new id.
        getViewModel().stopPlayback()

        // Reset player state
        resetPlayerState()

        val viewModel = getViewModel()
        // The same copied instance goes to both the field and the flow, and onPlaybackInfoChanged
        // runs only after both hold it.
        val playbackInfo = viewModel.playbackInfo.copy(mediaId = mediaId)
        viewModel.playbackInfo = playbackInfo
        viewModel.playbackInfoFlow.update { playbackInfo }

        viewModel.onPlaybackInfoChanged()

        viewModel.playDetail = playDetail

        viewModel.currentMediaId.update { mediaId }

        // A null networkChecker counts as "no network" and falls through to checkNetwork().
        if (viewModel.networkChecker?.invoke() == true) {
            viewModel.startPlayback(mediaId, playDetail)
        } else {
            viewModel.checkNetwork()
        }
    }

    /** Resets the player state and hides the volume and brightness sliders */
    fun resetPlayerState() {
        // With no binding, nothing is reset, including the view model flags.
        if (binding != null) {
            val viewModel = getViewModel()
            viewModel.introEvent = PlayerEvent.Dismissed
            viewModel.outroEvent = PlayerEvent.Dismissed

            getViewModel().isErrorVisible.update { false }

            binding?.playerControls?.seekPreview?.hide()

            // Hide volume and brightness sliders
            getViewModel().volumeState.update { VolumeState.Invisible }
            getViewModel().brightnessState.update { VolumeState.Invisible }

            getViewModel().hideSeekEvent.post(Unit)
        }
    }

    /**
     * This returns the current media id, not a playback time.
     */
    fun getCurrentPosition(): Long {
        return getViewModel().currentMediaId.value
    }

    fun getSubtitleSettings(): SubtitleSettingsViewModel {
        return secondViewModel
    }

    override fun getViewModel(): VideoPlayerViewModel {
        return playerViewModel
    }

    // Method to handle the quality change
    override fun onQualityChanged(id: String) {
        val viewModel = getViewModel()
        // This flag is set before the early return, so it stays true even when the chosen index
        // matches the current one.
        viewModel.isQualityChanged = true
        if (FeatureFlags.isEnabled(viewModel.qualitySwitchConfig)) {
            val qualityIndex = viewModel.findStreamIndex(id)
            if (viewModel.playDetail?.streamIndex == qualityIndex) return
            viewModel.qualityAnalytics.logQualityChange(viewModel.playbackInfo.mediaId, id)
            val streams = viewModel.playDetail?.streams
            // An index outside the stream list skips the switch, although the quality change was
            // already logged above. streamIndex is written before create() so the new source is
            // built from the chosen stream.
            if (streams != null && qualityIndex in streams.indices) {
                viewModel.playDetail?.streamIndex = qualityIndex
                // A null result from create() leaves the current player untouched.
                viewModel.mediaSourceFactory.create(
                    viewModel.playbackConfig.value, viewModel.playDetail
                )?.let {
                    viewModel
                        .preparePlayer(
                            it.mediaSource,
                            it.streamUrl
                        )
                }
            }
        } else {
            viewModel.selectQuality(id)
        }
    }

    /**
     * The cast id is stored as a String, so the current media id is compared in its decimal text
     * form.
     */
    fun isCurrentStream() =
        getViewModel().castPreferences.getCastingMediaId() == getCurrentPosition().toString()

    override fun onSeekTo(mediaId: Long) {
        // Progress is saved before stopping, while the old media's position is still available.
        getViewModel().savePlaybackProgress()
        if (isCurrentStream()) {
            castSession?.clearQueue()
        }
        getViewModel().stopPlayback()

        resetPlayerState()

        // Unlike onSeekRange, this also drops any pending resume. Together with resumePosition =
        // -1, the new media starts without the old position.
        getViewModel().resumeState.pending = null
        val viewModel = getViewModel()
        viewModel
            .playerManager
            .resumePosition = -1L
        val playbackInfo = viewModel.playbackInfo.copy(mediaId = mediaId)
        viewModel.playbackInfo = playbackInfo
        viewModel.playbackInfoFlow.update { playbackInfo }
        viewModel.onPlaybackInfoChanged()
        viewModel.currentMediaId.update { mediaId }

        // The media id is posted with no play detail, unlike playStream, which passes its detail
        // on.
        viewModel
            .playMediaEvent.post(Pair(mediaId, null))
    }

    // Method to restore the launcher task
    fun restoreLauncherTask() {
        // The own task is removed first. Then the first app task whose base intent has
        // CATEGORY_LAUNCHER is brought to front. If none matches, nothing is moved.
        finishAndRemoveTask()
        getSystemService(ActivityManager::class.java)?.run {
            appTasks.firstOrNull { task ->
                task.taskInfo.baseIntent.takeIf {
                    it.categories?.contains(Intent.CATEGORY_LAUNCHER) == true
                }?.run {
                    true
                } ?: false
            }
        }?.moveToFront()
    }

    override fun onSeekRange(mediaId: Long, parentId: Long) {
        getViewModel().savePlaybackProgress()
        if (isCurrentStream()) {
            castSession?.clearQueue()
        }
        getViewModel().stopPlayback()

        resetPlayerState()

        val viewModel = getViewModel()
        viewModel
            .playerManager
            .resumePosition = -1L
        val playbackInfo = viewModel.playbackInfo.copy(mediaId = mediaId, parentId = parentId)
        viewModel.playbackInfo = playbackInfo
        viewModel.playbackInfoFlow.update { playbackInfo }
        viewModel.onPlaybackInfoChanged()
        viewModel.currentMediaId.update { mediaId }

        viewModel
            .playMediaEvent.post(Pair(mediaId, null))
    }

    // Method to apply subtitle color based on the given SubtitleColorTypes
    fun applySubtitleColor(type: SubtitleColorTypes) {
        if (binding != null) {
            subtitleView?.setViewType(SubtitleView.VIEW_TYPE_CANVAS)

            when (type) {
                SubtitleColorTypes.WHITE -> {

                    subtitleView?.setStyle(
                        CaptionStyleCompat(
                            /* foregroundColor = */     Color.WHITE,
                            /* backgroundColor = */ Color.TRANSPARENT,
                            /* windowColor = */ Color.TRANSPARENT,
                            /* edgeType = */   CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
                            /* edgeColor = */ Color.BLACK,
                            /* typeface = */   ResourcesCompat.getFont(this, R.font.poppins_regular)
                        )
                    )
                }

                SubtitleColorTypes.YELLOW -> {
                    subtitleView?.setStyle(
                        CaptionStyleCompat(
                            /* foregroundColor = */ Color.YELLOW,
                            /* backgroundColor = */    Color.TRANSPARENT,
                            /* windowColor = */ Color.TRANSPARENT,
                            /* edgeType = */ CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
                            /* edgeColor = */   Color.BLACK,
                            /* typeface = */ ResourcesCompat.getFont(this, R.font.poppins_regular)
                        )
                    )
                }

                SubtitleColorTypes.WHITE_WITH_BACKGROUND -> {
                    subtitleView?.setStyle(
                        CaptionStyleCompat(
                            /* foregroundColor = */ Color.WHITE,
                            /* backgroundColor = */ getColor(R.color.subtitle_background),
                            /* windowColor = */  Color.TRANSPARENT,
                            /* edgeType = */  CaptionStyleCompat.EDGE_TYPE_NONE,
                            /* edgeColor = */  Color.WHITE,
                            /* typeface = */  ResourcesCompat.getFont(this, R.font.poppins_regular)
                        )
                    )
                }

                SubtitleColorTypes.WHITE_WITH_DARK_BORDER -> {
                    subtitleView?.setStyle(
                        CaptionStyleCompat(
                            /* foregroundColor = */        Color.WHITE,
                            /* backgroundColor = */ Color.TRANSPARENT,
                            /* windowColor = */    Color.TRANSPARENT,
                            /* edgeType = */     CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                            /* edgeColor = */             getColor(R.color.subtitle_background),
                            /* typeface = */   ResourcesCompat.getFont(this, R.font.poppins_regular)
                        )
                    )
                }

                // NONE uses the same style as WHITE.
                SubtitleColorTypes.NONE -> {
                    subtitleView?.setStyle(
                        CaptionStyleCompat(
                            /* foregroundColor = */                   Color.WHITE,
                            /* backgroundColor = */                Color.TRANSPARENT,
                            /* windowColor = */              Color.TRANSPARENT,
                            /* edgeType = */  CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
                            /* edgeColor = */   Color.BLACK,
                            /* typeface = */ ResourcesCompat.getFont(this, R.font.poppins_regular)
                        )
                    )
                }
            }
        }

    }

    // Applies the selected quality to the track selector; "2147483647" stands for automatic quality
    override fun onSourceChanged(id: String) {
        val trackSelection = getViewModel().playerManager.trackSelection
        // "2147483647" is the decimal text of Int.MAX_VALUE. It marks automatic quality and is
        // mirrored by builder.d = Int.MAX_VALUE below. Any other id must parse as an Int, or
        // id.toInt() throws NumberFormatException.
        val isAuto = id == "2147483647"
        val playerHolder = trackSelection.playerHolder
        val trackSelector = playerHolder.trackSelector
        val builder = if (trackSelector != null) {
            trackSelector.i()
        } else {
            null
        }
        if (isAuto) {
            trackSelection.selectedQuality = "2147483647"
            if (builder != null) {
                builder.d = Int.MAX_VALUE
            }
        } else {
            trackSelection.selectedQuality = id
            if (builder != null) {
                builder.r = true
            }
            if (builder != null) {
                builder.d = id.toInt()
            }
        }
        // Parameters are pushed only when a track selector exists. The state flow below is updated
        // either way, so isAutoQuality can change even when no selector was touched.
        if (builder != null) {
            val parameters = p1.h_2.d_2(builder)
            playerHolder.trackSelector?.g(parameters)
        }
        trackSelection.state.update { it.copy(isAutoQuality = isAuto) }
    }

    // Sets the size of the subtitle text
    fun applySubtitleSize(size: Int) {
        if (binding == null) return
        // In picture-in-picture the size index is ignored and a fixed 8sp is used.
        if (getViewModel().pipManager.isInPipMode().value) {
            // Fixed small text size in picture-in-picture
            subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        } else {
            // Define the text size based on the current size index
            val textSize = when (size) {
                // Fractions of the subtitle view's height. For example, 0.0533 on a 1080px-tall
                // view gives about 57.6px. Indexes outside 0..3 fall back to the same value as 0.
                0 -> 0.04f
                1 -> 0.0533f
                2 -> 0.065f
                3 -> 0.075f
                else -> 0.04f
            }
            subtitleView?.setFractionalTextSize(textSize)
        }
    }

    override fun enterPictureInPictureMode(params: PictureInPictureParams): Boolean {
        // A failed platform call is logged and reported as false instead of propagating.
        return try {
            super.enterPictureInPictureMode(params)
        } catch (e: Exception) {
            // The shared logger is created lazily under a class lock, with a second check so only
            // one instance is stored.
            val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
            }
            logger.logException("enterPictureInPictureMode params:$params", e)
            false
        }
    }

    /**
     * Initializes the gesture detector and adds it on the layout
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupPlayerGestureDetector(gestureLayout: View) {
        val forwardBackwardGestureDetector = DependencyGraph(
            holdForward = getViewModel()::onHoldForward,
            holdBackward = getViewModel().seekController::onHoldBackward,
            playerAction = { isScreenLocked() },
            observersContract = { showPlayerControls() }
        )
        // Cancel any hold seek still running on the previous controller
        playerGestureController?.let { controller ->
            val previousHoldSeek = controller.holdSeekHandler
            // The end callback runs only if a hold was active. All hold state and queued handler
            // callbacks are then cleared, so the old controller cannot keep seeking once replaced.
            if (previousHoldSeek.isHolding) {
                previousHoldSeek.onHoldEnd.invoke()
                previousHoldSeek.isHolding = false
            }
            previousHoldSeek.activeDirection = null
            previousHoldSeek.handler.removeCallbacksAndMessages(null)
            previousHoldSeek.isHolding = false
        }
        // Bind the gesture with the volume slider
        val volumeGesture = VolumeSlider(
            volumeController = audioController,
            callbacks = ::onVolumeGesture
        )

        playerGestureController = GestureController(
            volumeSlider = volumeGesture,
            brightnessController = brightnessController,
            events = holdSeekHandler,
            scaleDetector = scaleGestureDetector,
            holdSeek = forwardBackwardGestureDetector,
            resizeCallback = getViewModel()::onResizeGesture,
            swipeCallback = getViewModel()::onSwipeGesture,
            tapCallback = getViewModel()::onTapGesture,
            holdCallback = getViewModel()::onHoldGesture
        )

        // The gesture layer is kept out of accessibility. With no controller, the touch listener
        // returns false, so events are not consumed.
        gestureLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        // Redirect touch events to the player gesture controller
        gestureLayout
            .setOnTouchListener { _, event -> playerGestureController?.onTouchEvent(event) ?: false }
    }
}
