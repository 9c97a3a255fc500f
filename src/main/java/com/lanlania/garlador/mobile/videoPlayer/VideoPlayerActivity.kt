/*
 * Runs the full-screen video player: it reads the launch intent into a playback strategy and a
 * media id, inflates the player layout, and wires the player views, Compose areas, gestures,
 * subtitles, casting and picture-in-picture to VideoPlayerViewModel. onCreate fixes the
 * orientation and registers receivers and listeners. setupViews and setupListeners build the
 * views. setupObservers subscribes to the view model's flows, and those flows drive the main
 * player, the ad player and most view state. onStart hands the strategy to the view model and
 * starts loading when no source is set yet. onPause, onStop and onDestroy pause playback, stop
 * analytics and undo each registration that onCreate and setupViews made.
 */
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
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.ui.SubtitleView
import app.animation2.ProfilePolicyDismissListener
import app.ui.callbacks.ScreenContentLambda
import app.ui.compose.PlayerContentLambda
import app.ui.compose.PlayerOverlayLambda
import androidx.activity.addCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.lanlania.garlador.common_app.core.MediaPlayerStrategies
import com.garlador.repository.helper.AuthenticateHelper
import com.npaw.youbora.lib6.plugin.Plugin
import com.lanlania.garlador.common_app.core.ConnectionListener
import com.lanlania.garlador.common_app.util.toast.LifecycleToastManager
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
import app.player.model.PlayerEvent
import kidvpn.KidVpnAccessSecondaryClickListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.logging2.CompositeLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.platform.MediaExtrasHelper
import app.ui.binding.PlayerLayoutBinding
import com.lanlania.garlador.mobile.videoPlayer.BackButtonClickListener
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowInsets
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.npaw.youbora.lib6.plugin.Options
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.mobile.fragments.error_fragments.no_internet.PlayerNoInternetConnectionFragment
import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsViewModel
import com.lanlania.garlador.mobile.picture_in_picture.PipChangeAction
import com.lanlania.garlador.mobile.videoPlayer.ui_visibility.setupPlayerVisibility
import com.lanlania.garlador.mobile.videoPlayer.utils.AnimationEndListener
import com.lanlania.garlador.mobile.videoPlayer.utils.PlayerTouchHelper
import com.lanlania.garlador.player_common.ad_helper.AdSkipState
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.utils.extension.collectWithLifecycleState
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import com.lanlania.garlador.utils.extension.toPersianDigits
import com.lanlania.garlador.mobile.videoPlayer.model.MovieType
import app.player.effects.VideoPlayerEventCollector
import androidx.media3.exoplayer.DefaultRenderersFactory
import app.player.model.PlaybackRequest
import app.player.model.PlayerSession
import app.player.model.PlayerState
import app.player.effects.PlayerEffect
import prefs.put
import tracks.AudioTrack
import valnora.Media3ValnoraAdapter
import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import androidx.media3.ui.CaptionStyleCompat
import com.garlador.model.media.PlayDetailDataModel
import com.lanlania.garlador.mobile.ui.volume_brightness.VolumeState
import com.lanlania.garlador.mobile.videoPlayer.model.SubtitleColorTypes
import com.lanlania.garlador.mobile.videoPlayer.utils.BrightnessController
import com.lanlania.garlador.mobile.videoPlayer.utils.VolumeSlider
import config.FeatureFlags
import playbackutil.isAdaptive
import controls.PlayerGestureHost
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Insets
import android.view.KeyEvent
import android.view.WindowMetrics
import android.view.accessibility.AccessibilityManager
import androidx.core.os.bundleOf
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common_app.core.IntentListenerRegistry
import app.platform.MiscApiHelper
import player.model.DataCastingUiModel
import player.model.PlaybackUiModel
import prefs.put
import audio.currentVolumeFraction

/**
 * Player screen that implements several callbacks: seek, quality and source changes, connectivity,
 * progress, readiness and guide completion. Each callback routes into the view model that
 * getViewModel returns, so the activity mostly turns UI events into view model calls and turns
 * view model flows into view changes. The binding is nullable, and nearly every view access is
 * guarded by `binding?.let`, so work that arrives after the views are gone does nothing.
 */
@UnstableApi
class VideoPlayerActivity : BaseActivityApp<PlayerLayoutBinding>(), BaseMarker,
    ConnectionListener, VideoPlayerCallback,
    SeekCallback,
    PlaybackCallback, GuideHost ,
    ReadyCheck, ProgressCallback {

    /**
     * Found under secondaryPlayerView in setupViews and null until then. Every read uses a safe
     * call, so subtitle styling, sizing and cue updates made before setupViews do nothing.
     */
    var subtitleView: SubtitleView? = null
    /**
     * Read by updatePlayerControllerState, playStream, onSeekTo, onSeekRange and onSeekBy. Each
     * read uses a safe call, so a null value means no queue is cleared, no cast playback is
     * stopped and no cast player is attached.
     */
    var castSession: PlayerSessionController? = null

    /**
     * Set in setupViews only when Play services report SUCCESS, the device is not in television UI
     * mode and the strategy is MOVIE, TRAILER or Live. While it stays null, the Initialized branch
     * in setupObservers sets up no cast button and no cast controller.
     */
    var castContext: CastContext? = null


    /**
     * Assigned in setupViews and read in setupPlayerGestureDetector. A gesture setup that runs
     * before setupViews would throw UninitializedPropertyAccessException.
     */
    lateinit var scaleGestureDetector: ScaleGestureDetector
    /**
     * Created for each initialized player session unless the strategy is TRAILER. On the Released
     * session its adapter is removed and the field is cleared, so each plugin covers only one
     * player.
     */
    var valnoraPlugin: Plugin? = null

    /**
     * Stays null when AUDIO_SERVICE does not resolve to an AudioManager. The volume keys in
     * onKeyDown are then still consumed but change nothing, and the VolumeSlider gets a null
     * controller.
     */
    var audioController: VolumeController? = null
    /**
     * Replaced on every setupPlayerGestureDetector call. Before it is replaced, the hold seek of
     * the previous controller is ended so that no repeated seek keeps running.
     */
    var playerGestureController: GestureController? = null

    val authNavigator by inject<AuthNavigator>()
    /**
     * NONE until setupViews reads the intent extra. onStart copies it into the view model, and the
     * cast setup and the analytics plugin both check it.
     */
    var playbackStrategy: MediaPlayerStrategies = MediaPlayerStrategies.NONE

    /**
     * The instance that getViewModel returns; most methods reach the view model through that
     * getter.
     */
    val playerViewModel by viewModel<VideoPlayerViewModel>()




    /**
     * Built on first access with the activity as its ReadyCheck. isReady reports whether the view
     * model's player source has a media source.
     */
    val videoPlayerFlow by lazy { VideoPlayerFlow(this as ReadyCheck) }

    /**
     * Both lambdas read the view model each time they are called, so the handler always sees the
     * current player state and picture-in-picture flag rather than values captured at
     * construction.
     */
    val holdSeekHandler =
        HoldSeekHandler(
            { playerViewModel.playerState },
            { playerViewModel.isPiPOn.value }
        )

    /**
     * Registered in onCreate and unregistered in onDestroy. When a broadcast with the finish
     * action arrives, it closes this activity together with its task; any other action is ignored.
     */
    val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == "com.lanlania.garlador.FINISH_PIP_ACTION") {
                finishAndRemoveTask()
            }
        }
    }


    /**
     * Added to IntentListenerRegistry in onCreate, only if it is not already there, and removed in
     * onDestroy.
     */
    val activityHelper = TaskRemovalIntentListener(this)

    val backPressCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                getViewModel().onBackPressed()

            }
        }
    }
    /**
     * Keeps relativeLayout as tall as the subtitle view. For example, a subtitle view laid out
     * from top 900 to bottom 1020 gives the container a height of 120. A height of zero or less is
     * ignored, so the container does not collapse when the subtitles have no height. With no
     * binding, the listener returns without doing anything.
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
     * Attached to secondaryPlayerView in setupViews. When its bounds change while the main player
     * is attached, it reapplies the user's subtitle style and text size so they match the new
     * size. It is removed both by lifecycleObserver on ON_DESTROY and in onDestroy.
     */
    val backPressHandler =
        View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->

            if (playerViewModel.mediaController.isPlayerAttached.value) {
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    subtitleView?.setUserDefaultStyle()
                    subtitleView?.setUserDefaultTextSize()
                }

            }

        }


    /**
     * Keeps the view model's videoSize in step with the player view's size.
     */
    val videoSizeListener = VideoSizeLayoutListener(this)

    /**
     * On ON_DESTROY it detaches backPressHandler from secondaryPlayerView, so the view does not
     * keep calling back into a destroyed activity.
     */
    val lifecycleObserver = LifecycleEventObserver { _, event ->

        if (event == Lifecycle.Event.ON_DESTROY) {
            binding?.secondaryPlayerView?.removeOnLayoutChangeListener(backPressHandler)

        }
    }

    /**
     * Shows toast cards over the player; created on first use and bound to this lifecycle.
     */
    val toastManager = lazy { LifecycleToastManager(lifecycle) }

    /**
     * Created on first use with this activity and the player view model. setupViews calls
     * subscribe on it.
     */
    val miniPlayerUi by lazy { MiniPlayerUiDelegation(this@VideoPlayerActivity, getViewModel()) }

    /**
     * Supplies the function that inflates the player layout binding.
     */
    override fun inflater(): (LayoutInflater) -> PlayerLayoutBinding = PlayerLayoutBinding::inflate


    /**
     * Shows the playback speed page in fragment_container under the tag "ADD_MANUALLY_FRAGMENT".
     */
    override fun onClose() {
        val fragment = PlaybackSpeedControllerFragment()
        replaceFragment(fragment, R.id.fragment_container, supportFragmentManager, "ADD_MANUALLY_FRAGMENT", true)
    }

    /**
     * The no-internet page's retry hands the media id it was shown for; online, that media is
     * played again. While offline, the no-internet page is shown again for the same id.
     */
    override fun onProgress(position: Long) {
        // Connectivity decides the path: with a network, the view model is asked to play again
        // from the given value with no preloaded detail; without one, the no-internet page is
        // shown again.
        if (isNetworkAvailable()) {
            getViewModel().onPlayRequested(position, null)
        } else {
            showNoInternet(position)
        }
    }

    /**
     * The logout runs before loginUser, so the new login starts from a cleared session.
     */
    override fun onConnectionChanged() {
        AuthenticateHelper().logoutCompleteProcess()
        val model = getViewModel()
        model.loginUser()
    }

    /**
     * Builds the screen in one pass inside the binding. In order, it publishes the
     * picture-in-picture action count, registers back handling, hides the system bars, creates the
     * volume controller, reads the launch intent into playbackStrategy and view model fields,
     * optionally gets the cast context, and then wires close buttons, the scale detector,
     * subtitles, layout listeners and the Compose areas. The cast decision reads playbackStrategy,
     * so the intent must be parsed first.
     */
    @SuppressLint("UnusedBoxWithConstraintsScope")
    override fun setupViews() {
        binding?.apply {

            // Only on Android O and later, where the picture-in-picture APIs exist, is the maximum
            // number of picture-in-picture actions dispatched to the view model.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getViewModel().dispatchAction(getMaxNumPictureInPictureActions())
            }



            // Registered with this activity as its lifecycle owner, so the callback stops once the
            // activity is destroyed. Every back press goes to the view model's onBackPressed.
            onBackPressedDispatcher.addCallback(this@VideoPlayerActivity) {
                getViewModel().onBackPressed()
            }



            // Requests a stable, full-screen layout with the status and navigation bars hidden in
            // immersive sticky mode. onWindowFocusChanged sets flags again each time the window
            // regains focus.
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
                // On Android 13 and later the strategy is read through MediaExtrasHelper; older
                // versions use the deprecated serializable extra "VIDEO_Play_STRATEGY". A value of
                // the wrong type becomes null. Any exception is logged through the shared logger
                // and also gives null, and null falls back to NONE.
                val strategies = try {


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        MediaExtrasHelper.getStrategyExtra(intent) as? MediaPlayerStrategies

                    } else {

                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra("VIDEO_Play_STRATEGY") as? MediaPlayerStrategies
                    }


                } catch (e: Exception) {
                    // Lazily created shared logger instance
                    val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                        CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
                    }
                    logger.logException("", e)
                    null
                }
                playbackStrategy = strategies ?: MediaPlayerStrategies.NONE

                // -1 when the extra is absent. The MOVIE and LOCAL branches pass it to the view
                // model as the start position.
                val startPosition = intent.getLongExtra("VIDEO_PLAY_START_POSITION", -1L)

                when (playbackStrategy) {
                    MediaPlayerStrategies.MOVIE -> {
                        // A missing VIDEO_ID becomes 0. Live, MOVIE and LOCAL all store the id in
                        // currentMediaId, which getCurrentPosition returns.
                        getViewModel().currentMediaId.update { intent.getLongExtra("VIDEO_ID", 0L) }
                        getViewModel().startPosition = startPosition

                    }


                    MediaPlayerStrategies.Live -> {

                        getViewModel().currentMediaId.update { intent.getLongExtra("VIDEO_ID", 0L) }


                    }

                    MediaPlayerStrategies.TRAILER -> {
                        // The trailer URL goes into trailerMediaId only when the extra exists and
                        // is not null. Unlike the other strategies, a trailer always starts at
                        // position 0.
                        if (intent.hasExtra("VIDEO_MP4_URL")) {
                            intent.getStringExtra("VIDEO_MP4_URL")?.let { url ->
                                getViewModel().trailerMediaId.update {
                                    url
                                }
                            }
                        }
                        getViewModel().startPosition = 0
                    }

                    MediaPlayerStrategies.LOCAL -> {

                        getViewModel().currentMediaId.update { intent.getLongExtra("VIDEO_ID", 0L) }
                        val model = getViewModel()
                        // getCurrentPosition returns the media id just stored, so
                        // playerState.mediaId becomes its negative. For example, VIDEO_ID 42 gives
                        // mediaId -42. The same copy is pushed to playerStateUpdates so that flow
                        // collectors see the value the field holds.
                        val newMediaId = model.playerState.copy(mediaId = getCurrentPosition() * -1)
                        model.playerState = newMediaId
                        model.playerStateUpdates.update { newMediaId }


                        getViewModel().startPosition = startPosition
                    }

                    else -> {}
                }

            }



            // All three gates must pass before the shared CastContext is requested: Play services
            // available, not a television, and a MOVIE, TRAILER or Live strategy. If
            // getSharedInstance throws, the stack trace is printed and the context stays null.
            val availability =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this@VideoPlayerActivity)


            if (availability == ConnectionResult.SUCCESS) {

                val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {

                    if (playbackStrategy == MediaPlayerStrategies.MOVIE || playbackStrategy == MediaPlayerStrategies.TRAILER || playbackStrategy == MediaPlayerStrategies.Live) {


                        castContext = try {
                            CastContext.getSharedInstance(this@VideoPlayerActivity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                    }
                }

            }




            // Both closeButton and the cast controls' playButton finish the activity and remove
            // its task.
            closeButton.setOnClickListener {
                finishAndRemoveTask()
            }

            playerControls.castControls.playButton.setOnClickListener {
                finishAndRemoveTask()
            }

            // The detector is passed a lambda that returns secondaryPlayerView, rather than the
            // view itself, so ScaleListener gets the view at the moment of each scale.
            scaleGestureDetector =
                ScaleGestureDetector(this@VideoPlayerActivity, ScaleListener(wrapperView = {
                    secondaryPlayerView
                }))

            // Styles and sizes the subtitles once here. The three listeners that follow keep the
            // subtitle container, the subtitle style and the video size in step with later layout
            // changes; onDestroy removes all three.
            subtitleView = secondaryPlayerView.findViewById<SubtitleView>(R.id.exo_subtitles)
            subtitleView?.setUserDefaultStyle()
            subtitleView?.setUserDefaultTextSize()
            subtitleView?.addOnLayoutChangeListener(layoutChangeListener)
            secondaryPlayerView.addOnLayoutChangeListener(backPressHandler)
            playerView.addOnLayoutChangeListener(videoSizeListener)
            miniPlayerUi.subscribe()


            // Each Compose area receives a content lambda that is invoked directly with the
            // current composer and 0. The header, overlay, loading view, bottom controls and
            // footer each get their own lambda with this activity as the target.
            binding?.apply {

                playerControls.composeHeader.setContent {
                    PlayerUiContent(activity = this@VideoPlayerActivity)(currentComposer, 0)
                }
                composeOverlay.setContent {


                    PlayerOverlayLambda(target = this@VideoPlayerActivity, mode = 1)(currentComposer, 0)
                }

                (secondaryPlayerView.findViewById<View>(R.id.composeView_loading) as? ComposeView)
                    ?.setContent {
                        PlayerContentLambda(target = this@VideoPlayerActivity, mode = 2)(currentComposer, 0)
                    }



                composeBottom.setContent {
                    PlayerControlsContent(
                        activity = this@VideoPlayerActivity,
                    )(currentComposer, 0)
                }


                composeFooter.setContent {

                    ScreenContentLambda(captured = this@VideoPlayerActivity, kind = 3)()
                }
            }
        }
    }

    /**
     * Attaches click listeners to the cast controls and the player controls, a scrub listener on
     * the seek bar, and four lifecycle-bound collectors: position, playing state, player state and
     * overlay-dismissed events. Everything is skipped when the binding is null.
     */
    override fun setupListeners() {

        binding?.let { _binding ->

            _binding.playerControls.castControls.let { castControls ->
                castControls.rewindButton.setOnClickListener(PlayerViewModelClickListener(this))
                castControls.fullscreenButton.setOnClickListener(
                    SettingsClickListener(this)
                )
                castControls.forwardButton.setOnClickListener(KidVpnAccessSecondaryClickListener(this))
            }

            binding?.playerControls?.let { binding ->

                binding.backButton.setOnClickListener(BackButtonClickListener(this))
                binding.liveIcon.setOnClickListener(ProfilePolicyDismissListener(this))
                binding.menuButton.setOnClickListener(PlayerControlClickListener(this, 0))
                // Registered on the seek bar so scrubbing goes through the activity and the
                // controls binding.
                val wasPlaying = TimeBarScrubListener(this, binding)
                binding.seekBar.addListener(wasPlaying)



                val playerControllerState = getViewModel().playerControllerState
                // The controller state's position and playing flows are collected for as long as
                // the lifecycle allows, and each collector is built for the controls binding.
                collectLatestLifeCycle(playerControllerState.positionFlow, positionCollector(binding))

                val playingAction = playingCollector(binding)

                collectLatestLifeCycle(playerControllerState.playingFlow, playingAction)

                collectLatestLifeCycle(
                    getViewModel().playerStateFlow,
                    stateCollector(this)
                )
                collectLatestLifeCycle(
                    getViewModel().overlayDismissedEventFlow,
                    eventCollector(activity = this)
                )
            }
        }
    }
    /**
     * The cast controller for the current session. It is created only when a session brings cast
     * data and castContext exists. Casting speed changes and the cast seek event read it through
     * safe calls.
     */
    var castPlayerModel: PlayerSessionController? = null
    var playerTouchHelper: PlayerTouchHelper? = null
    // The JVM getter gets its own name, as getViewModel() is the base activity's function
    @get:JvmName("getViewModelProperty")
    val viewModel: VideoPlayerViewModel by viewModel()
    /**
     * Supplies the current subtitle color type and size, plus the language, size and style event
     * flows that setupObservers collects.
     */
    val subtitleSettingsViewModel: SubtitleSettingsViewModel by viewModel()
    /**
     * Created on first use for this activity.
     */
    val safetyExitDialog by lazy { SafetyExitDialog.instance(this) }
    val playerControllerListener = PlayerControllerListener(this)

    /**
     * Subscribes the activity to the view model. The flows cover the main player session, the ad
     * player, playback requests, the background image, readiness, ad timers, subtitle events,
     * picture-in-picture, full-screen mode, connectivity and login. Most collectors only change
     * views through the binding, so they do nothing once it is null. The playback request
     * collector runs only while the activity is at least STARTED.
     */
    override fun setupObservers() {
        viewModel.playerUiVisibility.setupPlayerVisibility(this)
        val eventViewModel = viewModel
        collectLifeCycle(eventViewModel.navigationEventFlow, VideoPlayerEventCollector(this, eventViewModel))
        // Initialized attaches the new player to the view, gestures, analytics and, when
        // available, casting. Released detaches those pieces again.
        collectLatestLifeCycle(viewModel.playerLifecycleEventFlow) { session ->
            when (session) {
                is PlayerSession.Initialized -> {
                    val player = session.exoPlayer
                    binding?.let { b ->
                        subtitleView?.setCues(null)
                        if (player.isCommandAvailable(Player.COMMAND_GET_TEXT)) {
                            subtitleView?.setCues(player.currentCues.cues)
                        }
                        // The controller state is attached before the view gets the player, and
                        // again whenever the controls change visibility, so it always follows
                        // whichever player is current.
                        updatePlayerControllerState()
                        b.playerView.player = player
                        b.playerView.controllerAutoShow = false
                        b.playerControls.rootView.setVisibilityChangeListener {
                            updatePlayerControllerState()
                        }
                        // The main player's gestures are read from bottomDivider. The ad player's
                        // gestures are bound to adOverlay instead.
                        setupPlayerGestureDetector(b.bottomDivider)
                    }
                    // Analytics is not reported for trailers
                    if (playbackStrategy != MediaPlayerStrategies.TRAILER) {
                        // Trailers get no analytics. For the other strategies the options are
                        // filled from the user only when user data exists; otherwise the plugin
                        // starts with default options.
                        val options = Options()
                        UserDataKeeper.userData?.let { user ->
                            options.host = "https://stats.video.example"
                            options.isHttpSecure = true
                            options.accountCode = user.guid
                            val bundle = Bundle()
                            bundle.putString("system", user.guid)
                            options.contentMetadata = bundle
                        }
                        // A new adapter wraps this session's player. The Released branch removes
                        // it, so no adapter outlives its player.
                        val adapter = Media3ValnoraAdapter(session.exoPlayer)
                        val plugin = Plugin(options, applicationContext)
                        valnoraPlugin = plugin
                        plugin.setActivity(this)
                        plugin.setAdapter(adapter)
                    }
                    // Cast setup needs both the session's cast data and a cast context; if either
                    // is missing, this session plays locally only.
                    val castConfig = session.cast
                    if (castConfig != null) {
                        val currentCastContext = castContext
                        if (currentCastContext != null) {
                            binding?.let { b ->
                                CastButtonFactory.setUpMediaRouteButton(
                                    this,
                                    b.playerControls.castControls.castButton
                                )
                                castPlayerModel = PlayerSessionController(
                                    currentCastContext,
                                    session.exoPlayer,
                                    session.mediaSource,
                                    this,
                                    b.playerView,
                                    viewModel.playerSource
                                )
                                // isCastAvailable is true only when the new cast player already
                                // has a cast session.
                                viewModel.isCastInitialized.update { true }
                                viewModel.isCastAvailable.update {
                                    castPlayerModel?.castPlayer?.isCastSessionAvailable == true
                                }
                                // A single queue item is built from the session's cast URL, MIME
                                // type and title.
                                castPlayerModel?.let { model ->
                                    val mediaMetadata = MediaMetadata.Builder()
                                        .setSubtitle("desc")
                                        .setTitle(castConfig.title)
                                        .build()
                                    model.mediaItems.add(
                                        MediaItem.Builder()
                                            .setUri(castConfig.videoUrl)
                                            .setMimeType(castConfig.mediaType)
                                            .setMediaMetadata(mediaMetadata)
                                            .setSubtitleConfigurations(
                                                listOf(MediaItem.SubtitleConfiguration.Builder(Uri.parse("")).build())
                                            )
                                            .build()
                                    )
                                }
                                castPlayerModel?.let { model ->
                                    val castPlayer = model.castPlayer
                                    // Resuming on cast requires an active cast session and the
                                    // view model reporting that the cast device already holds this
                                    // media. For other media with an active session, the queue is
                                    // loaded from startPosition instead.
                                    val resumeOnCast = if (castPlayer.isCastSessionAvailable) {
                                        viewModel.isCastMediaCurrent()
                                    } else {
                                        false
                                    }
                                    if (resumeOnCast) {
                                        // A blank background URL hides overlayContainer through
                                        // the backgroundImageUrl collector further down.
                                        viewModel.backgroundImageUrl.update { "" }
                                        val preferences = viewModel.sharedPreferenceManager.prefs
                                        val speedType: KClass<*> = Float::class
                                        // speedType is fixed to Float::class, so only the Float
                                        // branch runs, and it reads the stored cast speed with 1.0
                                        // as the default.
                                        val storedSpeed: Float? = when (speedType) {
                                            String::class -> preferences.getString("LAST_PLAYBACK_CAST_SPEED", null) as Float?
                                            Int::class -> preferences.getInt("LAST_PLAYBACK_CAST_SPEED", -1) as Float?
                                            Boolean::class -> preferences.getBoolean("LAST_PLAYBACK_CAST_SPEED", false) as Float?
                                            Float::class -> preferences.getFloat("LAST_PLAYBACK_CAST_SPEED", 1.0f)
                                            Long::class -> preferences.getLong("LAST_PLAYBACK_CAST_SPEED", -1L) as Float?
                                            else -> throw UnsupportedOperationException("Not yet implemented")
                                        }
                                        // The default speed needs no restoring
                                        val castSpeed = (storedSpeed ?: 1.0f).takeIf { it != 1.0f }
                                        if (castSpeed != null) {
                                            viewModel.playbackSpeedSetting.selectedSpeed.floatValue = castSpeed
                                        }
                                        // The local player stops before switchToCast, so local and
                                        // cast playback do not run at the same time.
                                        val exoPlayer = model.exoPlayer
                                        exoPlayer.playWhenReady = false
                                        exoPlayer.stop()
                                        model.switchToCast()
                                    } else if (castPlayer.isCastSessionAvailable) {
                                        model.loadMediaQueue(viewModel.startPosition)
                                    }
                                }
                            }
                        }
                    }
                    // The user's subtitle color and size are applied once the new player's
                    // subtitles are in place.
                    applySubtitleColor(subtitleSettingsViewModel.getCurrentColorType())
                    applySubtitleSize(subtitleSettingsViewModel.sharedPref.subtitleSize)
                }

                is PlayerSession.Released -> {
                    // Undoes the Initialized branch: it clears the cues, detaches the cast
                    // availability listener, removes and drops the analytics plugin, detaches the
                    // player from the view and blanks the counter and title texts.
                    subtitleView?.setCues(null)
                    castPlayerModel?.let { it.castPlayer.setSessionAvailabilityListener(null) }
                    valnoraPlugin?.removeAdapter(true)
                    valnoraPlugin = null
                    binding?.let { b ->
                        b.playerView.player = null
                        b.counterText.text = ""
                        b.titleText.text = ""
                    }
                }
            }
        }
        // The ad player is shown in secondaryPlayerView, with its own gesture layer on adOverlay.
        // On release, the counter and adOverlay are hidden and adContainer is shown.
        collectLatestLifeCycle(viewModel.adPlayerCommandFlow) { state ->
            when (state) {
                is PlayerState.Initialized -> {
                    binding?.let { b ->
                        b.secondaryPlayerView.player = state.player
                        b.adOverlay.visibility = 0
                        setupPlayerGestureDetector(b.adOverlay)
                    }
                }

                PlayerState.Released -> {
                    binding?.let { b ->
                        b.counterText.visibility = 8
                        b.secondaryPlayerView.player = null
                        b.adContainer.visibility = 0
                        b.adOverlay.visibility = 8
                    }
                }
            }
        }
        // Requests are handled only while the activity is at least STARTED. An ad request builds a
        // fresh ad player. A media request chooses between an ad break and content according to
        // the model type.
        collectWithLifecycleState(
            viewModel.playbackRequestFlow,
            Lifecycle.State.STARTED,
            object : FlowCollector<PlaybackRequest> {
                override suspend fun emit(value: PlaybackRequest) {
                    when (value) {
                        is PlaybackRequest.AdPlayRequest -> {
                            val vm = viewModel
                            val request = value.model
                            vm.releasePlayer()
                            val manager = vm.mediaQuestionManager
                            if (manager.hasActiveQuestion()) {
                                val question = manager.questionFlow.value
                                if (question?.isEnabled == true) {
                                    manager.questionTimer.timer?.cancel()
                                }
                            }
                            manager.isPaused = true
                            // Playback waits while the gesture guide is shown for the first time
                            val playWhenReady = vm.profilePreferenceManager.isPlayerGestureGuideShown()
                            val guidePreferences = vm.profilePreferenceManager
                            if (!guidePreferences.isPlayerGestureGuideShown()) {
                                vm.sendNavigationEvent(PlayerEffect.UserGuide)
                                // The key is built per user, so the guide is shown once for each
                                // user profile. onGuideDone writes the same key.
                                guidePreferences.profilePrefs.put(
                                    guidePreferences.buildUserKey("PLAYER_GESTURE_GUIDE"),
                                    true
                                )
                            }
                            // Resets the visibility and text flows that the collectors below
                            // apply: the ad counter is hidden, the main player view is hidden, the
                            // ad view is shown and the counter text is cleared.
                            vm.adCounterVisibility.update { 8 }
                            vm.playerViewVisibility.update { 4 }
                            vm.adViewVisibility.update { 0 }
                            vm.adCounterText.update { "" }
                            val adPlayer = vm.adMediaController
                            val mediaSource = request.mediaSource
                            val analyticsListener = vm.videoAnalyticLogger
                            val context = vm.mediaController.context
                            // A new track selector is set on the ad controller before the player
                            // is built, so the resolution check below sets its parameters on the
                            // same selector that the player uses.
                            val trackSelector = DefaultTrackSelector(context)
                            adPlayer.trackSelector = trackSelector
                            val logger = adPlayer.config ?: CompositeLogger.getInstance()
                            // Amlogic p281/p282 boards are limited to 720p
                            run limitResolution@{
                                // Each early return leaves the selector's default parameters in
                                // place. Only when the decoder name and the board both match is
                                // the maximum video size set to 1280 by 720. A failed decoder
                                // query is logged at info level and also skips the limit.
                                try {
                                    val decoderInfo = MediaCodecUtil.getDecoderInfo("video/avc", false, false)
                                        ?: return@limitResolution
                                    if (!decoderInfo.name.equals("amlogic", false)) {
                                        return@limitResolution
                                    }
                                    val board = Build.BOARD
                                    if (!board.equals("p281", false) && !board.equals("p282", false)) {
                                        return@limitResolution
                                    }
                                } catch (e: MediaCodecUtil.DecoderQueryException) {
                                    logger.logInfo(e.toString())
                                    return@limitResolution
                                } catch (e: Exception) {
                                    logger.logInfo(e.toString())
                                    return@limitResolution
                                }
                                val parametersBuilder = DefaultTrackSelector.Parameters.Builder(context)
                                parametersBuilder.setMaxVideoSize(1280, 720)
                                adPlayer.trackSelector?.setParameters(parametersBuilder.build())
                            }
                            // With decoder fallback enabled, the player can try another decoder
                            // when the first one fails to initialize.
                            val renderersFactory = DefaultRenderersFactory(context)
                            renderersFactory.setEnableDecoderFallback(true)
                            val player = ExoPlayer.Builder(context, renderersFactory)
                                .setTrackSelector(trackSelector)
                                .build()
                            // The listeners are added before the source is set and prepared, so
                            // the ad controller and the analytics logger receive the player's
                            // earliest events.
                            adPlayer.player = player
                            player.addListener(adPlayer.playerListener)
                            player.addAnalyticsListener(analyticsListener)
                            player.setMediaSource(mediaSource)
                            player.prepare()
                            player.playWhenReady = playWhenReady
                            // The selected speed is reset to 1.0 while the ad plays, and the
                            // selectedSpeedFlow collector applies it to the main controller.
                            vm.playbackSpeedSetting.selectedSpeed.floatValue = 1.0f
                            // trySend does not suspend, and its result is ignored. The Initialized
                            // command it sends is handled by the adPlayerCommandFlow collector
                            // above.
                            adPlayer.player?.let {
                                vm.adPlayerCommands.trySend(PlayerState.Initialized(it))
                            }
                        }

                        is PlaybackRequest.MediaRequest -> {
                            val vm = viewModel
                            val media = value.model
                            if (media is PlaybackUiModel.MovieUiModel && media.playDetailDataModel?.media?.type != MovieType.EPISODE.type) {
                                val adHelper = vm.adHelper
                                val adBreak = adHelper.currentBreak
                                val adResponse = adHelper.currentCreative
                                // A break without a creative falls back to the content, so an ad
                                // that cannot be loaded does not block playback.
                                if (adBreak == null) {
                                    vm.playMedia(media.mediaSource, media.castModel)
                                } else if (adResponse != null) {
                                    vm.playAdBreak(adBreak)
                                } else {
                                    vm.playMedia(media.mediaSource, media.castModel)
                                }
                            } else if (media is PlaybackUiModel.MovieUiModel) {
                                val adHelper = vm.adHelper
                                val adBreak = adHelper.currentBreak
                                val adResponse = adHelper.currentCreative
                                if (adBreak == null) {
                                    vm.playMedia(media.mediaSource, media.castModel)
                                    vm.restoreLastPosition()
                                } else if (adResponse != null) {
                                    vm.playAdBreak(adBreak)
                                } else {
                                    vm.playMedia(media.mediaSource, media.castModel)
                                    vm.restoreLastPosition()
                                }
                            } else if (media is PlaybackUiModel.LiveUiModel) {
                                // For live media the resolution limit is set on the main
                                // controller's own selector after playMedia, using the same
                                // decoder and board checks as the ad player.
                                vm.playMedia(media.mediaSource, media.castModel)
                                // Amlogic p281/p282 boards are limited to 720p
                                run limitResolution@{
                                    try {
                                        val decoderInfo = MediaCodecUtil.getDecoderInfo("video/avc", false, false)
                                            ?: return@limitResolution
                                        if (!decoderInfo.name.equals("amlogic", false)) {
                                            return@limitResolution
                                        }
                                        val board = Build.BOARD
                                        if (!board.equals("p281", false) && !board.equals("p282", false)) {
                                            return@limitResolution
                                        }
                                    } catch (e: MediaCodecUtil.DecoderQueryException) {
                                        CompositeLogger.getInstance().logInfo(e.toString())
                                        return@limitResolution
                                    } catch (e: Exception) {
                                        CompositeLogger.getInstance().logInfo(e.toString())
                                        return@limitResolution
                                    }
                                    val mainPlayer = vm.mediaController
                                    val parametersBuilder = DefaultTrackSelector.Parameters.Builder(mainPlayer.context)
                                    parametersBuilder.setMaxVideoSize(1280, 720)
                                    mainPlayer.trackSelector?.setParameters(parametersBuilder.build())
                                }
                                vm.restoreLastPosition()
                            } else if (media is PlaybackUiModel.TrailerUiModel) {
                                vm.playMedia(media.mediaSource, media.castModel)
                                vm.restoreLastPosition()
                            } else if (media is PlaybackUiModel.LocalStorageUiModel) {
                                // A download plays its stored files, with nothing to cast.
                                vm.playMedia(media.mediaSource, null)
                                vm.restoreLastPosition()
                            }
                        }
                    }
                }
            }
        )
        // Each event pops the top fragment. With an empty back stack, the player task closes and
        // the launcher task is brought forward.
        collectLatestLifeCycle(viewModel.popBackStackEvent) {
            if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else restoreLauncherTask()
        }
        // The lambda suspends. A play transition starts the play animation and returns
        // immediately. A pause first shows the controls, then waits until the pause animation
        // ends. If the waiting coroutine is cancelled, the animation listener is removed so it
        // does not leak.
        viewModel.playPauseAnimationHandler.onPlayingChanged = { isPlaying ->
            binding?.let { b ->
                val animationView = b.cardContainer.animationView
                if (isPlaying) {
                    animationView.setAnimation(2132017165)
                    animationView.playAnimation()
                } else {
                    b.playerControls.rootView.showNow()
                    animationView.setAnimation(2132017168)
                    animationView.playAnimation()
                    // Suspends until the pause animation has finished
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val listener = AnimationEndListener(animationView, continuation)
                        animationView.addAnimatorListener(listener)
                        continuation.invokeOnCancellation { animationView.removeAnimatorListener(listener) }
                    }
                }
            }
        }
        // Each emission calls onSeekBy with the value of getCurrentPosition.
        collectLatestLifeCycle(viewModel.userInteractionSharedFlow2) {
            onSeekBy(getCurrentPosition())
        }
        // A missing next item or caption leaves an empty next-episode title.
        collectLatestLifeCycle(viewModel.nextPlayDetailFlow) { playDetail ->
            binding?.playerControls?.castControls?.nextEpisodeTitle?.text =
                playDetail?.media?.caption ?: ""
        }
        // A non-blank URL shows the overlay and loads the image resized to the usable window. On
        // Android 11 and later that is the window bounds minus the system bar insets; for example,
        // a width of 2400 with insets of 120 on each side gives 2160. Older versions, or a failure
        // on newer ones, use the display metrics. A blank URL hides the overlay.
        collectLatestLifeCycle(viewModel.backgroundImageUrl) { imageUrl ->
            binding?.let { b ->
                if (!imageUrl.isBlank()) {
                    b.overlayContainer.visibility = 0
                    val screenWidth = if (Build.VERSION.SDK_INT >= 30) {
                        try {
                            val windowMetrics = windowManager.currentWindowMetrics
                            val insets = windowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                            windowMetrics.bounds.width() - insets.left - insets.right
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
                            val windowMetrics = windowManager.currentWindowMetrics
                            val insets = windowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                            windowMetrics.bounds.height() - insets.bottom - insets.top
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
                    ImageLoaderHelper.loadImage(
                        url = imageUrl,
                        imageView = b.logoImage,
                        roundedCorners = false,
                        resizeWidth = screenWidth,
                        resizeHeight = screenHeight,
                    )
                } else {
                    b.overlayContainer.visibility = 8
                }
            }
        }
        // Runs when readiness changes. Subtitle and audio defaults are chosen only once per view
        // model, guarded by isSubtitleInitialized. The full-screen state is read back from the
        // player view every time.
        collectLatestLifeCycle(viewModel.mediaController.isReadyFlow) {
            val mainPlayer = viewModel.mediaController
            if (mainPlayer.player != null) {
                binding?.let { b ->
                    if (!viewModel.isSubtitleInitialized) {
                        viewModel.isSubtitleInitialized = true
                        val subtitleModel = viewModel
                        // While the view model waits for a connection, the saved subtitle setting
                        // is restored instead of the media's default.
                        if (subtitleModel.isOfflineAndWaitingForConnection) {
                            subtitleModel.restoreSubtitleSetting()
                        } else {
                            val defaultSubtitle = subtitleModel.playDetail.value?.media?.defaultSubtitle
                            // The media's default subtitle is matched without regard to case and
                            // mapped to its lowercase form; for example, "ENG-EN" gives "eng-en".
                            // A null, empty or unknown value restores the saved setting instead.
                            val subtitle = if (!defaultSubtitle.isNullOrEmpty()) {
                                when {
                                    "eng-en".equals(defaultSubtitle, true) -> "eng-en"
                                    "per-fa".equals(defaultSubtitle, true) -> "per-fa"
                                    "none".equals(defaultSubtitle, true) -> "none"
                                    else -> null
                                }
                            } else {
                                null
                            }
                            if (subtitle == null) {
                                subtitleModel.restoreSubtitleSetting()
                            } else {
                                subtitleModel.selectSubtitleByLanguage(subtitle)
                            }
                        }
                        val audioModel = viewModel
                        // An audio track the user has picked wins over the media's default
                        // language.
                        if (audioModel.isAudioSelectedByUser) {
                            audioModel.restoreAudioSetting()
                        } else {
                            val defaultLanguage = audioModel.playDetail.value?.media?.defaultLanguage
                            val audioLanguage = if (!defaultLanguage.isNullOrEmpty()) {
                                when {
                                    defaultLanguage.equals("en", true) -> "en"
                                    defaultLanguage.equals("fa", true) -> "fa"
                                    else -> null
                                }
                            } else {
                                null
                            }
                            if (audioLanguage == null) {
                                audioModel.restoreAudioSetting()
                            } else {
                                // Collects the language of every format in every audio group and
                                // skips formats without a language. A missing group array counts
                                // as empty.
                                val trackGroups = audioModel.mediaController.trackGroupProvider.getAudioTrackGroup() ?: TrackGroupArray.EMPTY
                                val audioTracks = ArrayList<AudioTrack>()
                                for (i in 0 until trackGroups.length) {
                                    val group = trackGroups.get(i)
                                    for (j in 0 until group.length) {
                                        val language = group.getFormat(j).language
                                        if (language != null) {
                                            audioTracks.add(AudioTrack(language))
                                        }
                                    }
                                }
                                // The default language is only selected when the stream offers it
                                if (audioTracks.isNotEmpty() &&
                                    audioTracks.any { audioLanguage.equals(it.language, true) }
                                ) {
                                    // The track is selected only when some track matches the
                                    // default language regardless of case, and the language is
                                    // passed in lowercase with the root locale so the result does
                                    // not depend on the device locale.
                                    audioModel.selectAudioTrack(audioLanguage.lowercase(Locale.ROOT))
                                }
                            }
                        }
                    }
                    // The flag is derived from the view's current resize mode, so it matches the
                    // view. The settings button then asks for the opposite of the current mode,
                    // and the isFullScreen collector applies it.
                    viewModel.isFullScreen.update { b.playerView.resizeMode == 4 }
                    b.playerControls.castControls.settingsButton.setOnClickListener {
                        viewModel.isFullScreen.update { b.playerView.resizeMode != 4 }
                    }
                }
            }
            // While an ad player exists, tapping the skip label asks the view model to skip the
            // ad; whether that is allowed is tracked by the skippable flow below.
            val adPlayer = viewModel.adMediaController
            if (adPlayer.player != null) {
                binding?.let { b ->
                    b.titleText.setOnClickListener {
                        viewModel.skipAd()
                    }
                }
            }
        }
        // Waits 500 ms before seeking the cast player, and does nothing when there is no cast
        // controller.
        collectLatestLifeCycle(viewModel.castSeekEventFlow) { position ->
            delay(500L)
            castPlayerModel?.seekTo(position)
        }
        // Errors arrive as LiveData and are shown by a toast observer bound to this activity.
        viewModel.errorLiveData.observe(this, ToastMessageObserver(this))
        // One visibility value is applied to the top divider, the ad player view and the counter
        // together.
        collectLatestLifeCycle(viewModel.adViewVisibility) { visibility ->
            binding?.let { b ->
                b.topDivider.visibility = visibility
                b.secondaryPlayerView.visibility = visibility
                b.counterText.visibility = visibility
            }
        }
        collectLatestLifeCycle(viewModel.playerViewVisibility) { visibility ->
            binding?.let { b ->
                b.playerView.visibility = visibility
            }
        }
        // A running ad timer shows the counter (0); otherwise it is hidden (8).
        collectLatestLifeCycle(viewModel.adHelper.adTimer.timerRunning) { visible ->
            binding?.counterText?.visibility = if (visible) 0 else 8
        }
        collectLatestLifeCycle(viewModel.adCounterVisibility) { visibility ->
            binding?.nextEpisodeTextTimer?.visibility = visibility
        }
        // The speed is stored on the main controller and applied to its player with the current
        // pitch kept. While casting, the cast player gets the same speed, but only if it has a
        // session.
        collectLatestLifeCycle(viewModel.playbackSpeedSetting.selectedSpeedFlow) { speed ->
            val mainPlayer = viewModel.mediaController
            mainPlayer.playbackSpeed = speed
            mainPlayer.player?.let { player ->
                player.playbackParameters = PlaybackParameters(speed, player.playbackParameters.pitch)
            }
            if (viewModel.isCasting.value) {
                castPlayerModel?.let { model ->
                    val castPlayer = model.castPlayer
                    if (castPlayer.isCastSessionAvailable) {
                        castPlayer.playbackParameters =
                            PlaybackParameters(speed, castPlayer.playbackParameters.pitch)
                    }
                }
            }
        }
        // A blank value clears the timer text. Otherwise the text is a label string, a space, and
        // the remaining time with its digits converted.
        collectLatestLifeCycle(viewModel.adCounterText) { remainTime ->
            binding?.let { b ->
                if (remainTime.isBlank()) {
                    b.nextEpisodeTextTimer.text = ""
                } else {
                    b.nextEpisodeTextTimer.text = getString(2132082744) + " " + remainTime.toPersianDigits()
                }
            }
        }
        // Calls popBackStack once for each fragment currently attached. Each call only schedules a
        // pop, and a call with nothing left on the back stack pops nothing.
        collectLatestLifeCycle(viewModel.clearFragmentsEvent) {
            val fragmentCount = supportFragmentManager.fragments.size
            for (i in 0 until fragmentCount) {
                supportFragmentManager.popBackStack()
            }
        }
        // Same connectivity split as onProgress, but the next item's play detail is passed along
        // with the position.
        collectLatestLifeCycle(viewModel.stateNextPlayDetailModelWhenError) { (position, playDetail) ->
            if (isNetworkAvailable()) {
                viewModel.onPlayRequested(position, playDetail)
            } else {
                showNoInternet(position)
            }
        }
        // Every change of casting state moves the controller state to the cast or the local
        // player.
        collectLatestLifeCycle(viewModel.isCasting) {
            updatePlayerControllerState()
        }
        // A null time leaves the previous counter text in place. Otherwise the text is formatted
        // for this context and its digits are converted.
        collectLatestLifeCycle(viewModel.adHelper.adTimer.remainTime) { timeText ->
            binding?.let { b ->
                if (timeText != null) {
                    b.counterText.text = timeText.format(this).toPersianDigits()
                }
            }
        }
        collectLatestLifeCycle(viewModel.adHelper.adTimer.state) { drawableEnum ->
            binding?.let { b ->
                val text = when (drawableEnum) {
                    // The plain ad state shows no text. The disabled state shows a countdown such
                    // as "skip (5)" with the digits converted by toPersianDigits. The enabled
                    // state shows the skip label alone.
                    AdSkipState.Disabled -> {
                        ""
                    }

                    is AdSkipState.Pending -> {
                        (getString(R.string.skip_ad) + " (" + drawableEnum.remainedTime + ")").toPersianDigits()
                    }

                    AdSkipState.ReadyToSkip -> {
                        getString(R.string.skip_ad)
                    }
                }
                // The skip label follows the ad timer state, while its visibility and enabled flag
                // come from the playing and skippable flows below.
                b.titleText.text = text
            }
        }
        collectLatestLifeCycle(viewModel.adHelper.adTimer.playing) { visible ->
            binding?.titleText?.visibility = if (visible) 0 else 8
        }
        collectLatestLifeCycle(viewModel.adHelper.adTimer.skippable) { enable ->
            binding?.let { b ->
                b.titleText.isEnabled = enable
            }
        }
        // A numeric id such as "2" selects a subtitle by index; any other id is passed to
        // disableSubtitle. Both paths set isOfflineAndWaitingForConnection, which makes the
        // readiness collector restore the saved subtitle setting instead of applying the media's
        // default.
        collectLatestLifeCycle(subtitleSettingsViewModel.languageEventsFlow) { subtitleId ->
            if (subtitleId.toIntOrNull() != null) {
                val vm = viewModel
                vm.isOfflineAndWaitingForConnection = true
                vm.selectSubtitleByIndex(subtitleId)
            } else {
                val vm = viewModel
                vm.isOfflineAndWaitingForConnection = true
                vm.disableSubtitle(subtitleId)
            }
        }
        collectLatestLifeCycle(subtitleSettingsViewModel.sizeEventsFlow) { size ->
            applySubtitleSize(size)
        }
        collectLatestLifeCycle(subtitleSettingsViewModel.styleEventsFlow) { types ->
            applySubtitleColor(types)
        }
        // Enters picture-in-picture with the emitted parameters on Android O and later. The
        // overridden enterPictureInPictureMode returns false instead of throwing, and that status
        // is reported to the view model.
        collectLatestLifeCycle(viewModel.observeAutoEnterParams()) { params ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val status = enterPictureInPictureMode(params)
                viewModel.updatePipStatusForUtils(status, null)
            }
        }
        // Updates the picture-in-picture parameters on Android O and later; a failure is logged
        // and does not interrupt the collector.
        collectLatestLifeCycle(viewModel.observeParams()) { params ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    setPictureInPictureParams(params)
                } catch (ex: Exception) {
                    CompositeLogger.getInstance().logException("setPictureInPictureParams", ex)
                }
            }
        }
        collectLatestLifeCycle(viewModel.pipHelper.eventPipChange) { action ->
            when (action) {
                // Restoring the media session goes to the view model. Play and pause act on the
                // main player only, and do nothing when it has no player.
                PipChangeAction.RestoreMediaSession -> {
                    viewModel.onPipRestored()
                }

                // Next and previous both call skipAd.
                PipChangeAction.NextClicked -> {
                    viewModel.skipAd()
                }

                PipChangeAction.PreviousClicked -> {
                    viewModel.skipAd()
                }

                PipChangeAction.PlayClicked -> {
                    viewModel.mediaController.player?.play()
                }

                PipChangeAction.PauseClicked -> {
                    viewModel.mediaController.player?.pause()
                }
            }
        }
        // The full-screen state selects the button icon and the player view's resize mode, and
        // both branches show the controls so the change is visible.
        collectLatestLifeCycle(viewModel.isFullScreen) { fullScreenEnabled ->
            if (fullScreenEnabled) {
                binding?.let {
                    val playerControls = it.playerControls
                    playerControls.castControls.settingsButton.setImageDrawable(
                        getDrawable(
                            R.drawable.minimize_icon_ad
                        )
                    )
                    it.playerView.resizeMode = 4
                    playerControls.rootView.showNow()
                }
            } else {
                binding?.let {
                    val playerControls = it.playerControls
                    playerControls.castControls.settingsButton.setImageDrawable(
                        getDrawable(
                            R.drawable.maximize_icon_ad
                        )
                    )
                    it.playerView.resizeMode = 0
                    playerControls.rootView.showNow()
                }
            }
        }
        // Reapplies the stored subtitle color and size whenever the view model asks for a refresh.
        collectLatestLifeCycle(viewModel.subtitleStyleRefresh) {
            applySubtitleColor(subtitleSettingsViewModel.getCurrentColorType())
            applySubtitleSize(subtitleSettingsViewModel.sharedPref.subtitleSize)
        }
        // true shows the no-internet page for the current media id. false pops the back stack only
        // when a fragment with that page's tag exists, so other pages stay.
        collectLatestLifeCycle(viewModel.noInternetConnectionEvent) { enable ->
            if (enable) {
                showNoInternet(getCurrentPosition())
            } else {
                if (supportFragmentManager.findFragmentByTag(PlayerNoInternetConnectionFragment::class.java.name) != null) {
                    supportFragmentManager.popBackStack()
                }
            }
        }
        // Collected without the "latest" behavior. The player task closes first and the launcher
        // task comes forward, and only then does the sign-in flow start, using the emitted value
        // as its starting page id.
        collectLifeCycle(
            viewModel.loginRequiredFlow,
            object : FlowCollector<Pair<Long, StartingPage?>> {
                override suspend fun emit(value: Pair<Long, StartingPage?>) {
                    val (position, startingPage) = value
                    restoreLauncherTask()
                    authNavigator.navigate(
                        this@VideoPlayerActivity,
                        AuthNavigator.Params(startingPage = startingPage, startingPageId = position)
                    )
                }
            }
        )
    }
    /**
     * Returned by getSubtitleSettings. It is a property separate from subtitleSettingsViewModel,
     * which setupObservers reads.
     */
    val secondViewModel: SubtitleSettingsViewModel by viewModel()

    /**
     * Created on first gesture use. Each brightness ratio it reports becomes a visible brightness
     * state in the view model.
     */
    val brightnessController by lazy {
        BrightnessController(this, { window }) { ratio -> playerViewModel.brightnessState.update { VolumeState.Visible(ratio) } }
    }

    // Attaches the controller to the cast player while casting, otherwise to the local player
    fun updatePlayerControllerState() {
        if (getViewModel().isCasting.value) {
            getViewModel().playerControllerState.attachPlayer(castSession?.player)
        } else {
            getViewModel().playerControllerState.attachPlayer(getViewModel().mediaController.player)
        }
    }

    // Method to handle stream playback
    private fun playStream(mediaId: Long, playDetail: PlayDetailDataModel?) {

        // If the current stream is being played, clear the queue
        if (isCurrentStream()) {
            castSession?.clearQueue()
        }

        getViewModel().resetPlayer()

        // Reset player state
        resetPlayerState()

        val viewModel = getViewModel()
        val playbackInfo = viewModel.playerState.copy(mediaId = mediaId)
        viewModel.playerState = playbackInfo
        viewModel.playerStateUpdates.update { playbackInfo }

        viewModel.onPlaybackInfoChanged()

        viewModel.playDetail.value = playDetail

        viewModel.currentMediaId.update { mediaId }

        if (viewModel.activityProvider?.invoke() == true) {
            viewModel.loadByPlayModel(mediaId, playDetail)
        } else {
            viewModel.checkNetwork()
        }
    }

    /** Resets the player state and hides the volume and brightness sliders */
    fun resetPlayerState() {
        if (binding != null) {
            val viewModel = getViewModel()
            viewModel.currentOverlay = PlayerEvent.Dismissed
            viewModel.previousOverlay = PlayerEvent.Dismissed

            getViewModel().isErrorVisible.update { false }

            binding?.playerControls?.seekPreview?.hide()

            // Hide volume and brightness sliders
            getViewModel().volumeState.update { VolumeState.Invisible }
            getViewModel().brightnessState.update { VolumeState.Invisible }

            getViewModel().seekHelper.setSeekState(SeekState.NotSeeking)
        }
    }

    /**
     * Returns the current media id, not a playback position.
     */
    fun getCurrentPosition(): Long {
        return getViewModel().currentMediaId.value
    }

    /**
     * Gives callers the second subtitle settings view model.
     */
    fun getSubtitleSettings(): SubtitleSettingsViewModel {
        return secondViewModel
    }

    override fun getViewModel(): VideoPlayerViewModel {
        return playerViewModel
    }

    // Method to handle the quality change
    override fun onQualityChanged(id: String) {
        val viewModel = getViewModel()
        viewModel.isQualityChanged = true
        if (FeatureFlags.isEnabled(viewModel.playerSource.isAdaptive)) {
            val qualityIndex = viewModel.streamIndexOf(id).toLong()
            if (viewModel.playDetail.value?.streamIndex == qualityIndex) return
            viewModel.appMemory.putCaption(viewModel.playerState.mediaId, id)
            val streams = viewModel.playDetail.value?.streams
            // An index outside the stream list skips the switch, although the chosen caption was
            // already stored above. streamIndex is written before preparePlayer() so the new source
            // is built from the chosen stream.
            if (streams != null && qualityIndex in streams.indices) {
                viewModel.playDetail.value?.streamIndex = qualityIndex
                viewModel
                    .preparePlayer(
                        viewModel.playDetail.value
                    )
            }
        } else {
            viewModel.selectAudioTrack(id)
        }
    }

    /**
     * Compares the two ids as strings; for example, a cast media id of 42 and a current media id
     * of 42 both give "42" and match.
     */
    fun isCurrentStream() =
        getViewModel().castMediaId.value.toString() == getCurrentPosition().toString()

    /**
     * Like playStream, but it stops the analytics logger first, drops any pending seek and the
     * saved position, skips the network check, and always loads the id without preloaded detail.
     */
    override fun onSeekTo(mediaId: Long) {
        getViewModel().stopAnalyticLogger()
        if (isCurrentStream()) {
            castSession?.clearQueue()
        }
        getViewModel().resetPlayer()

        resetPlayerState()

        getViewModel().mediaController.pendingSeekMs = null
        val viewModel = getViewModel()
        viewModel
            .mediaController
            .lastPosition = -1L
        val playbackInfo = viewModel.playerState.copy(mediaId = mediaId)
        viewModel.playerState = playbackInfo
        viewModel.playerStateUpdates.update { playbackInfo }
        viewModel.onPlaybackInfoChanged()
        viewModel.currentMediaId.update { mediaId }

        viewModel
            .loadByPlayModel(mediaId, null)
    }

    // Method to restore the launcher task
    fun restoreLauncherTask() {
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

    /**
     * The same reset-and-load sequence as onSeekTo, except the pending seek is not cleared and the
     * parent id is stored as currentSeriesId together with the new media id.
     */
    override fun onSeekRange(mediaId: Long, parentId: Long) {
        getViewModel().stopAnalyticLogger()
        if (isCurrentStream()) {
            castSession?.clearQueue()
        }
        getViewModel().resetPlayer()

        resetPlayerState()

        val viewModel = getViewModel()
        viewModel
            .mediaController
            .lastPosition = -1L
        val playbackInfo = viewModel.playerState.copy(mediaId = mediaId, currentSeriesId = parentId)
        viewModel.playerState = playbackInfo
        viewModel.playerStateUpdates.update { playbackInfo }
        viewModel.onPlaybackInfoChanged()
        viewModel.currentMediaId.update { mediaId }

        viewModel
            .loadByPlayModel(mediaId, null)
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
        // The id is a maximum bitrate, and "2147483647" equals Int.MAX_VALUE, which removes the
        // cap. Any other id forces the highest supported bitrate under that cap; for example,
        // "800000" caps video at 800000 bits per second. A non-numeric id makes toInt throw.
        val trackSelection = getViewModel().mediaController.trackGroupProvider
        val isAuto = id == "2147483647"
        val playerHolder = trackSelection.mediaController
        val trackSelector = playerHolder.trackSelector
        val builder = if (trackSelector != null) {
            trackSelector.buildUponParameters()
        } else {
            null
        }
        // Without a track selector, the builder is null and only the stored bitrate and the
        // qualityState's auto flag change.
        if (isAuto) {
            trackSelection.bitrate = "2147483647"
            if (builder != null) {
                builder.setMaxVideoBitrate(Int.MAX_VALUE)
            }
        } else {
            trackSelection.bitrate = id
            if (builder != null) {
                builder.setForceHighestSupportedBitrate(true)
            }
            if (builder != null) {
                builder.setMaxVideoBitrate(id.toInt())
            }
        }
        if (builder != null) {
            val parameters = builder.build()
            playerHolder.trackSelector?.setParameters(parameters)
        }
        trackSelection.qualityState.update { it.copy(isAuto = isAuto) }
    }

    // Sets the size of the subtitle text
    fun applySubtitleSize(size: Int) {
        // Does nothing without a binding. In picture-in-picture the size index is ignored and an 8
        // sp text size is used.
        if (binding == null) return
        if (getViewModel().isPiPOn.value) {
            // Fixed small text size in picture-in-picture
            subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        } else {
            // Define the text size based on the current size index
            val textSize = when (size) {
                // Index 2, for example, sets text height to 0.065 of the subtitle view's height.
                // Any index outside 0 to 3 uses the smallest size, 0.04.
                0 -> 0.04f
                1 -> 0.0533f
                2 -> 0.065f
                3 -> 0.075f
                else -> 0.04f
            }
            subtitleView?.setFractionalTextSize(textSize)
        }
    }

    /**
     * The request goes through the platform call, but any exception is logged with the parameters
     * and turned into false, which the auto-enter collector reports to the view model.
     */
    override fun enterPictureInPictureMode(params: PictureInPictureParams): Boolean {
        return try {
            super.enterPictureInPictureMode(params)
        } catch (e: Exception) {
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
        val forwardBackwardGestureDetector = PlayerGestureHost(
            holdForward = getViewModel()::onHoldForward,
            holdBackward = getViewModel()::onHoldBackward,
            playerAction = { getViewModel().isControllerLocked.value },
            observersContract = { binding?.playerControls?.rootView?.showNow() }
        )
        // Cancel any hold seek still running on the previous controller
        playerGestureController?.let { controller ->
            val previousHoldSeek = controller.holdSeekHandler
            // A hold still in progress is ended through its end callback, and then its direction
            // and any queued repeats are cleared, so the old controller stops seeking before the
            // new one takes over.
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
            onValueChanged = ::updateVolumeState
        )

        playerGestureController = GestureController(
            volumeController = volumeGesture,
            brightnessController = brightnessController,
            longPressDetector = holdSeekHandler,
            scaleDetector = scaleGestureDetector,
            gestureHost = forwardBackwardGestureDetector,
            checkZoomGestureAvailable = getViewModel()::onResizeGesture,
            checkBrightnessGestureAvailable = getViewModel()::onSwipeGesture,
            checkVolumeGestureAvailable = getViewModel()::onTapGesture,
            checkSeekGestureAvailable = getViewModel()::onHoldGesture
        )

        // The gesture layer is hidden from accessibility services. Touches go to the current
        // controller, and are reported as not handled when there is none.
        gestureLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        // Redirect touch events to the player gesture controller
        gestureLayout
            .setOnTouchListener { _, event -> playerGestureController?.onTouchEvent(event) ?: false }
    }

    /**
     * Registered on the fragment manager in onCreate and removed in onDestroy.
     */
    val backStackListener = BackStackChangeListener(this)
    lateinit var backStackObserver: BackStackChangeListener
    private var touchExplorationListener: AccessibilityManager.TouchExplorationStateChangeListener? = null


    /**
     * Pops the top back stack entry first, then shows the no-internet page in
     * secondary_player_view with the id as MOVIE_ID. The page is tagged with its class name, which
     * the noInternetConnectionEvent collector looks up before popping it.
     */
    fun showNoInternet(movieId: Long) {
        supportFragmentManager.popBackStack()
        replaceFragment(
            this,
            PlayerNoInternetConnectionFragment().apply {
                arguments = bundleOf("MOVIE_ID" to movieId)
            },
            R.id.secondary_player_view,
            supportFragmentManager,
            PlayerNoInternetConnectionFragment::class.java.name,
            true,
        )
    }

    // Closes the pages shown over the player (settings, episode list, related titles)
    fun closePlayerOverlays() {
        // Schedules one pop for each entry on the back stack at the time of the call.
        repeat(supportFragmentManager.backStackEntryCount) { supportFragmentManager.popBackStack() }
    }

    /**
     * Hides the player controls, then asks the view model to show the volume slider at the given
     * fraction and hide it after a delay.
     */
    fun updateVolumeState(volumePercent: Float) {
        binding?.let { binding ->
            binding.playerControls.rootView.hideControls()
            playerViewModel.showAndHideSoundVolumeWithDelay(volumePercent)
        }
    }




    /**
     * Stores the same per-user guide flag that the ad request checks, hides the guide, and sets
     * the main player to play when ready if a media source is loaded.
     */
    override fun onGuideDone() {
        with(playerViewModel) {
            val gestureGuideKey = profilePreferenceManager.buildUserKey("PLAYER_GESTURE_GUIDE")
            profilePreferenceManager.profilePrefs.put(gestureGuideKey, true)
            showGestureGuide.update { false }

            if (playerSource.mediaSource != null) {
                val currentPlayer = mediaController
                // 3 is the ready playback state
                if (currentPlayer.player?.playbackState == 3) {
                    currentPlayer.player?.setPlayWhenReady(true)
                } else {
                    currentPlayer.player?.setPlayWhenReady(true)
                }
            }
        }
    }

    /**
     * Ends seeking, stops casting when the cast device holds the current media, pauses, closes
     * overlays and clears the saved position. If findNextEpisode gives no target, it returns here
     * and playback stays paused; otherwise the player is reset and the target episode is loaded.
     */
    override fun onSeekBy(millis: Long) {
        playerViewModel.seekHelper.setSeekState(SeekState.NotSeeking)
        if (isCurrentStream()) castSession?.stop()

        playerViewModel.pausePlayback()
        closePlayerOverlays()
        playerViewModel.mediaController.lastPosition = -1L
        val target = VideoPlayerViewModel.findNextEpisode(
            playerViewModel.playerState.seriesPreview,
            millis
        ) ?: return


        playerViewModel.resetPlayer()

        playerViewModel.currentMediaId.value = target.episodeId
        playerViewModel.loadByPlayModel(target.episodeId, null)
    }

    /**
     * The orientation is chosen before super.onCreate. If the shorter side of the usable window,
     * converted to density-independent pixels, is under 630, landscape is locked; otherwise the
     * sensor decides. For example, 1080 pixels at density 3.0 gives 360, so landscape.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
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
        requestedOrientation =
            if (Math.min(screenWidth, screenHeight) / resources.displayMetrics.density < 630) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        super.onCreate(savedInstanceState)
        // The view model is set up before the orientation and callbacks are wired. It is then
        // given the current orientation, and that value is kept up to date on every configuration
        // change.
        playerViewModel.setup()
        playerViewModel.currentScreenOrientation.value = resources.configuration.orientation
        addOnConfigurationChangedListener { playerViewModel.currentScreenOrientation.value = it.orientation }

        // The provider is cleared in onDestroy. playStream and onStart load directly only while it
        // returns true, and otherwise check the network.
        playerViewModel.activityProvider = VideoPlayerActivityProvider(this, 1)
        playerViewModel.onCreateCallback = { showNoInternet(it) }

        // The check keeps the listener from being registered twice when onCreate runs again for
        // the same instance.
        if (!IntentListenerRegistry.listeners.contains(activityHelper)) {
            IntentListenerRegistry.listeners.add(activityHelper)
        }
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)

        // On API 26 and later, registration goes through MiscApiHelper; older versions use the
        // plain registerReceiver. Both listen for the same finish action.
        if (Build.VERSION.SDK_INT >= 26) {
            MiscApiHelper.registerExportedReceiver(this, finishReceiver, IntentFilter("com.lanlania.garlador.FINISH_PIP_ACTION"))
        } else {
            registerReceiver(finishReceiver, IntentFilter("com.lanlania.garlador.FINISH_PIP_ACTION"))
        }

        addOnNewIntentListener(RestartIntentConsumer(this))

        // A failure to get the accessibility service gives null, which counts as touch exploration
        // being off and registers no listener.
        val accessibilityManager = runCatching {
            getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager
        }.getOrNull()

        playerViewModel.isTouchExplorationEnabled.update {
            accessibilityManager?.isTouchExplorationEnabled == true
        }

        accessibilityManager?.addTouchExplorationStateChangeListener(
            TouchExplorationListener(this).also { touchExplorationListener = it }
        )
    }

    /**
     * Undoes onCreate and setupViews: it clears the activity provider and removes the layout
     * listeners, the finish receiver, the registry entry, the back stack listener and the touch
     * exploration listener, all before super.onDestroy.
     */
    override fun onDestroy() {
        playerViewModel.activityProvider = null
        subtitleView?.removeOnLayoutChangeListener(layoutChangeListener)

        binding?.secondaryPlayerView?.removeOnLayoutChangeListener(backPressHandler)
        binding?.playerView?.removeOnLayoutChangeListener(videoSizeListener)

        unregisterReceiver(finishReceiver)
        IntentListenerRegistry.listeners -= activityHelper
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        touchExplorationListener?.let { listener ->
            (getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager)
                ?.removeTouchExplorationStateChangeListener(listener)
        }
        touchExplorationListener = null

        super.onDestroy()
    }

    /**
     * During ads and live streams the volume keys keep their default handling. Otherwise the
     * volume moves by one step of the controller, the slider shows the new fraction, and the key
     * is consumed even when there is no audio controller.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (playerViewModel.isAdOrLiveStream()) {
                    super.onKeyDown(keyCode, event)
                } else {
                    audioController?.let {
                        val currentVolume = it.currentVolume()
                        it.setVolume(currentVolume - it.volumeSteps)
                        updateVolumeState(it.currentVolumeFraction())
                    }
                    true
                }
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (playerViewModel.isAdOrLiveStream()) {
                    super.onKeyDown(keyCode, event)
                } else {
                    audioController?.let {
                        val currentVolume = it.currentVolume()
                        it.setVolume(currentVolume + it.volumeSteps)
                        updateVolumeState(it.currentVolumeFraction())
                    }
                    true
                }
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Saves the playback position, or -1 with no player. Outside picture-in-picture it also marks
     * the activity as not resumed, closes the analytics socket, stops logging and pauses. In
     * picture-in-picture, playback continues.
     */
    override fun onPause() {
        with(playerViewModel) {
            mediaController.lastPosition = mediaController.player?.currentPosition ?: -1L
            if (!isPiPOn.value) {
                activityOnResume.value = false
                videoAnalyticLogger.eventHandlerConnection?.closeWebSocket()
                videoAnalyticLogger.eventHandlerConnection = null
                stopAnalyticLogger()
                pausePlayback()
            }
        }
        super.onPause()
    }

    /**
     * Only on API 26 and later. Leaving picture-in-picture while the lifecycle is only CREATED
     * finishes the task; in every case the view model is told about the change before super runs.
     */
    override fun onPictureInPictureModeChanged(isInPipMode: Boolean, newConfig: Configuration) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (lifecycle.currentState == Lifecycle.State.CREATED && !isInPipMode) {
                finishAndRemoveTask()
            }
            playerViewModel.onPipModeChanged(isInPipMode, newConfig)
            super.onPictureInPictureModeChanged(isInPipMode, newConfig)
        }
    }

    /**
     * This screen provides no dialog manager.
     */
    override fun getDialogManager(): DialogManager? {
        return null
    }

    /**
     * Marks the activity resumed. The mini player is restarted only when it has no player but does
     * have a media id, a media source and a video size.
     */
    override fun onResume() {
        super.onResume()
        playerViewModel.activityOnResume.value = true
        val miniPlayer = playerViewModel.miniPlayerManager
        if (miniPlayer.player == null) {
            val id = miniPlayer.playDetail?.media?.id
            if (id != null) {
                val source = miniPlayer.mediaSource
                if (source != null) {
                    val size = miniPlayer.videoSize
                    if (size != null) {
                        miniPlayer.startPlayer(id, source, size)
                    }
                }
            }
        }
    }

    /**
     * Publishes the strategy to the view model. When no source is set yet, the strategy's ordinal
     * decides how to start. Ordinals 1 and 2 load the current media id while the activity provider
     * reports true and otherwise check the network. Ordinal 4 starts local playback in the view
     * model's scope. Ordinal 3 builds a progressive trailer source. Any other ordinal does
     * nothing. An existing source is set again as it is.
     */
    override fun onStart() {
        super.onStart()
        val strategy = playbackStrategy
        playerViewModel.mediaPlayerStrategyState.value = strategy
        playerViewModel.mediaPlayerStrategy = strategy

        playerViewModel.playerSource.let { existingSource ->
            if (existingSource is PlaybackUiModel.NoneUiModel) {
                val playerStrategy = strategy
                // dispatch by the strategy's ordinal
                when (playerStrategy.ordinal) {
                    1 -> {
                        val isConnected = playerViewModel.activityProvider?.invoke() == true
                        if (isConnected) {
                            playerViewModel.loadByPlayModel(
                                playerViewModel.currentMediaId.value,
                                null
                            )
                        } else {
                            playerViewModel.checkNetwork()
                        }
                    }

                    2 -> {
                        val isDownloadedMovieAvailable =
                            playerViewModel.activityProvider?.invoke() == true
                        if (isDownloadedMovieAvailable) {
                            playerViewModel.loadByPlayModel(
                                playerViewModel.currentMediaId.value,
                                null
                            )
                        } else {
                            playerViewModel.checkNetwork()
                        }
                    }

                    4 -> {
                        playerViewModel.viewModelScope.launch {
                        playerViewModel.initAndStartPlayingLocal(
                            playerViewModel.dataSourceFactory,
                            playerViewModel.currentMediaId.value
                        )
                        }
                    }

                    3 -> {
                        val trailerUrl = playerViewModel.trailerMediaId.value
                        val quality = playerViewModel.dataSourceFactory
                        // The trailer URL serves as both the source URI and the first two cast
                        // fields, and the cast MIME type is fixed to "application/mp4".
                        val internalSource = ProgressiveMediaSource.Factory(playerViewModel.dataSourceFactory, DefaultExtractorsFactory())
                            .createMediaSource(MediaItem.fromUri(Uri.parse(trailerUrl)))
                        val castMeta = DataCastingUiModel(
                            trailerUrl,
                            trailerUrl,
                            "",
                            "",
                            "application/mp4"
                        )
                        playerViewModel.setPlayerSource(
                            PlaybackUiModel.TrailerUiModel(internalSource, castMeta)
                        )
                    }

                    else -> Unit
                }
            } else {
                playerViewModel.setPlayerSource(existingSource)
            }
        }

        // Creates the shared event logger on first use under its class lock, then logs the player
        // page.
        val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
            EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
        }
        eventLogger.logSearch("player_page")
    }

    /**
     * Pauses, stops the analytics logger and resets the mini player before super.onStop.
     */
    override fun onStop() {
        playerViewModel.pausePlayback()

        playerViewModel.stopAnalyticLogger()
        playerViewModel.miniPlayerManager.reset()

        super.onStop()
    }

    /**
     * Picture-in-picture starts automatically only when no fragment is on the back stack, so
     * leaving from a settings or other overlay page does not start it.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        playerViewModel.let { viewModel ->
            if (supportFragmentManager.backStackEntryCount == 0)
                viewModel.pictureInPictureHandler.start()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // immersive sticky full screen with hidden navigation
        if (hasFocus) window.decorView.systemUiVisibility = 4870
    }


    /**
     * True once the view model's player source has a media source.
     */
    override fun isReady(): Boolean {
        return playerViewModel.playerSource.mediaSource != null
    }

    /**
     * When playback ends, the player task closes and the launcher task is brought forward.
     */
    override fun onPlaybackEnded() {
        restoreLauncherTask()
    }

    companion object {
        // The flag the Java listeners read before they act
        const val DEFAULT_FLAG = 0
    }
}
