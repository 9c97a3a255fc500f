package com.lanlania.garlador.mobile.videoPlayer

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.ui.SubtitleView
import app.animation2.ProfilePolicyDismissListener
import app.ui.callbacks.ScreenContentLambda
import app.ui.compose.PlayerContentLambda
import app.ui.compose.PlayerOverlayLambda
import backpress.addBackHandler
import cast.CastContextHolder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.garlador.model.MediaPlayerStrategies
import com.garlador.repository.helper.AuthenticateHelper
import com.npaw.youbora.lib6.plugin.Plugin
import com.lanlania.garlador.common_app.core.ConnectionListener
import com.lanlania.garlador.common_app.core.base.BaseActivityApp
import com.lanlania.garlador.core.base.BaseMarker
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.fragments.live_browser.mini_player.MiniPlayerUiDelegation
import com.lanlania.garlador.mobile.fragments.setting.playbackspeed.PlaybackSpeedControllerFragment
import com.lanlania.garlador.mobile.fragments.userGuide.GuideHost
import com.lanlania.garlador.mobile.videoPlayer.utils.GestureController
import com.lanlania.garlador.mobile.videoPlayer.utils.HoldSeekHandler
import com.lanlania.garlador.mobile.videoPlayer.utils.VolumeController
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import com.lanlania.garlador.utils.extension.replaceFragment
import events.PlayerEvent
import kidvpn.KidVpnAccessSecondaryClickListener
import kotlinx.coroutines.flow.update
import app.logging2.CompositeLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.platform.MediaExtrasHelper
import app.ui.binding.PlayerLayoutBinding
import app.sydalor.ui.BottomSheetClickListener

class VideoPlayerActivity : BaseActivityApp<PlayerLayoutBinding>(), BaseMarker,
    ConnectionListener, VideoPlayerCallback,
    SeekCallback,
    PlaybackCallback, GuideHost ,
    ReadyCheck, ProgressCallback {

    var subtitleView: SubtitleView? = null
    var castSession: PlayerSessionController? = null

    var castContext: CastContextHolder? = null


    lateinit var scaleGestureDetector: ScaleGestureDetector
    var valnoraPlugin: Plugin? = null

    var audioController: VolumeController? = null
    var playerGestureController: GestureController? = null

    val authNavigator by inject<AuthNavigator>()
    var playbackStrategy: MediaPlayerStrategies = MediaPlayerStrategies.NONE

    val playerViewModel by viewModel<VideoPlayerViewModel>()

    val secondViewModel by viewModel<SecondRepository>()



    val videoPlayerFlow by lazy { VideoPlayerFlow(this as ReadyCheck) }

    /**
     * The lambdas mean the handler reads the current state each time it needs it. Reading at
     * construction would be too early, since the view model is injected lazily.
     */
    val holdSeekHandler =
        HoldSeekHandler(
            { playerViewModel.playerState },
            { playerViewModel.pipState }
        )

    val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Only this action closes the task; any other intent reaching the receiver is ignored.
            if (intent?.action == "com.lanlania.garlador.FINISH_PIP_ACTION") {
                finishAndRemoveTask()
            }
        }
    }


    val activityHelper = TaskRemovalIntentListener(this)

    val backPressCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPress()

            }
        }
    }
    /**
     * Copies the subtitle view's height onto relativeLayout. A height of zero or less is ignored,
     * so a collapsed subtitle view never shrinks the layout to nothing. It does nothing once
     * binding is null.
     */
    val layoutChangeListener =
        View.OnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            val subtitleHeight = bottom - top
            if (subtitleHeight > 0) {

                val relativeLayout = binding?.relativeLayout ?: return@OnLayoutChangeListener
                val layoutParams = relativeLayout.layoutParams

                layoutParams.height = subtitleHeight

                relativeLayout.layoutParams = layoutParams

            }
        }

    /**
     * This repeats the two subtitle calls made at setup, but only once the player has been entered
     * and the player view's bounds have actually changed. A relayout with identical bounds is
     * skipped.
     */
    val backPressHandler =
        View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->

            if (VideoPlayerState.isPlayerEnter()) {
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    subtitleView?.a()
                    subtitleView?.b()
                }

            }

        }


    /**
     * This undoes the registration on secondaryPlayerView made in setupViews when the activity is
     * destroyed.
     */
    val lifecycleObserver = LifecycleEventObserver { _, event ->

        if (event == Lifecycle.Event.ON_DESTROY) {
            binding?.secondaryPlayerView?.removeOnLayoutChangeListener(backPressHandler)

        }
    }

    val miniPlayerUi by lazy { MiniPlayerUiDelegation(this@VideoPlayerActivity) }

    override val bindingInflater: (LayoutInflater) -> PlayerLayoutBinding = PlayerLayoutBinding::inflate


    override fun openPlaybackSpeedSetting() {
        val fragment = PlaybackSpeedControllerFragment()
        replaceFragment(fragment, R.id.fragment_container, supportFragmentManager, "ADD_MANUALLY_FRAGMENT", true)
    }

    /**
     * While offline, the seek goes straight to the player instead of through the view model.
     */
    override fun onSeek(position: Long) {
        if (isNetworkAvailable()) {
            getViewModel().seekTo(position, null)
        } else {
            seekPlayer(position)
        }
    }

    override fun onAuthenticationRequired() {
        // The session is logged out before the event is sent, so whatever handles
        // AuthenticationRequired sees the logged-out state.
        AuthenticateHelper().logout()
        val model = getViewModel()
        model.sendEvent(PlayerEvent.AuthenticationRequired)
    }

    @SuppressLint("UnusedBoxWithConstraintsScope")
    override fun setupViews() {
        binding?.apply {

            // getMaxNumPictureInPictureActions needs API 26, so older devices never set PiP
            // actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getViewModel().setPipActions(getMaxNumPictureInPictureActions())
            }



            onBackPressedDispatcher.addBackHandler {
                onBackPress()
            }



            // Immersive sticky mode hides the status and navigation bars; a swipe shows them only
            // briefly.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

            val audioService = getSystemService(AUDIO_SERVICE)
            val audioManager = audioService as? AudioManager

            if (audioManager != null) {
                audioController = VolumeController(audioManager)
            }

            val intent = intent
            if (intent != null) {
                // Any failure while reading the strategy is logged and treated as null, which
                // falls back to NONE below. With NONE, no video or URL is set.
                val strategies = try {


                    // From TIRAMISU on, the helper reads the extra. Older versions use the
                    // deprecated getSerializableExtra, and a value of the wrong type casts to
                    // null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        MediaExtrasHelper.getStrategyExtra(intent)

                    } else {

                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra("VIDEO_Play_STRATEGY") as? MediaPlayerStrategies
                    }


                } catch (e: Exception) {
                    // Lazily created shared logger instance
                    val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                        // The second check inside the lock stops two threads that both saw null
                        // from creating two loggers.
                        CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
                    }
                    logger.logException("", e)
                    null
                }
                playbackStrategy = strategies ?: MediaPlayerStrategies.NONE

                // The value is -1 when the extra is absent. Only MOVIE and LOCAL use it; TRAILER
                // always starts at 0, and Live sets no start position.
                val startPosition = intent.getLongExtra("VIDEO_PLAY_START_POSITION", -1L)

                when (playbackStrategy) {
                    MediaPlayerStrategies.MOVIE -> {
                        // A missing VIDEO_ID is stored as 0.
                        getViewModel().videoIdFlow.update { intent.getLongExtra("VIDEO_ID", 0L) }
                        getViewModel().playerState.startPosition = startPosition

                    }


                    MediaPlayerStrategies.Live -> {

                        getViewModel().videoIdFlow.update { intent.getLongExtra("VIDEO_ID", 0L) }


                    }

                    MediaPlayerStrategies.TRAILER -> {
                        // The URL flow only changes when the extra exists and is not null;
                        // otherwise it keeps its previous value.
                        if (intent.hasExtra("VIDEO_MP4_URL")) {
                            intent.getStringExtra("VIDEO_MP4_URL")?.let { url ->
                                getViewModel().mp4UrlFlow.update {
                                    url
                                }
                            }
                        }
                        getViewModel().playerState.startPosition = 0
                    }

                    MediaPlayerStrategies.LOCAL -> {

                        getViewModel().videoIdFlow.update { intent.getLongExtra("VIDEO_ID", 0L) }
                        val model = getViewModel()
                        // Stores the negated value of getCurrentPosition() as mediaId, so a value
                        // of 5 becomes -5. The same copy goes to both playingInfo and
                        // playingInfoFlow so they stay equal.
                        val newMediaId = model.playingInfo.copy(mediaId = getCurrentPosition() * -1)
                        model.playingInfo = newMediaId
                        model.playingInfoFlow.update { newMediaId }


                        getViewModel().playerState.startPosition = startPosition
                    }

                    else -> {}
                }

            }



            // A cast context is only created when Play Services reports SUCCESS, the device is not
            // in TV mode and the strategy is MOVIE, TRAILER or Live. LOCAL and NONE never get one,
            // and a failed obtain leaves it null.
            val availability =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this@VideoPlayerActivity)


            if (availability == ConnectionResult.SUCCESS) {

                val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {

                    if (playbackStrategy == MediaPlayerStrategies.MOVIE || playbackStrategy == MediaPlayerStrategies.TRAILER || playbackStrategy == MediaPlayerStrategies.Live) {


                        castContext = try {
                            CastContextHolder.obtain(this@VideoPlayerActivity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                    }
                }

            }




            closeButton.setOnClickListener {
                finishAndRemoveTask()
            }

            // This button closes the whole task, the same as closeButton.
            playerControls.castControls.playButton.setOnClickListener {
                finishAndRemoveTask()
            }

            scaleGestureDetector =
                ScaleGestureDetector(this@VideoPlayerActivity, ScaleListener(wrapperView = {
                    secondaryPlayerView
                }))

            // The lookup can return null, so every later subtitle call uses a safe call.
            subtitleView = secondaryPlayerView.findViewById<SubtitleView>(R.id.exo_subtitles)
            subtitleView?.a()
            subtitleView?.b()
            subtitleView?.addOnLayoutChangeListener(layoutChangeListener)
            secondaryPlayerView.addOnLayoutChangeListener(backPressHandler)
            miniPlayerUi.subscribe()


            binding?.apply {

                playerControls.composeHeader.setContent {
                    PlayerUiContent(playerViewModel = getViewModel())
                }
                composeOverlay.setContent {


                    PlayerOverlayLambda(activity = this@VideoPlayerActivity)
                }

                (secondaryPlayerView.findViewById<View>(R.id.composeView_loading) as? ComposeView)
                    ?.setContent {
                        PlayerContentLambda(activity = this@VideoPlayerActivity)
                    }



                composeBottom.setContent {
                    PlayerControlsContent(
                        playerViewModel = getViewModel(),
                    )
                }


                composeFooter.setContent {

                    ScreenContentLambda(playerViewModel = getViewModel())
                }
            }
        }
    }

    override fun setControllerClickListener() {

        binding?.let { _binding ->

            _binding.playerControls.castControls.let { castControls ->
                castControls.rewindButton.setOnClickListener(PlayerViewModelClickListener(this))
                castControls.fullscreenButton.setOnClickListener(
                    SettingsClickListener(this)
                )
                castControls.forwardButton.setOnClickListener(KidVpnAccessSecondaryClickListener(this))
            }

            binding?.playerControls?.let { binding ->

                binding.backButton.setOnClickListener(BottomSheetClickListener(this))
                binding.liveIcon.setOnClickListener(ProfilePolicyDismissListener(this))
                binding.menuButton.setOnClickListener(PlayerControlClickListener(this))
                val wasPlaying = TimeBarScrubListener(this, binding)
                binding.seekBar.seekListeners.add(wasPlaying)



                // The controller state is read once here. If controllerStateFlow later emits a new
                // state, the position and playing collectors below stay bound to this old
                // instance.
                val playerControllerState = getViewModel().controllerStateFlow.value
                collectLatestLifeCycle(playerControllerState.positionFlow, positionCollector(binding))

                val playingAction = playingCollector(binding)

                collectLatestLifeCycle(playerControllerState.playingFlow, playingAction)

                collectLatestLifeCycle(
                    getViewModel().playerStateFlow,
                    stateCollector(this)
                )
                collectLatestLifeCycle(
                    getViewModel().eventSource.flow(),
                    eventCollector(activity = this)
                )
            }
        }
    }
}
