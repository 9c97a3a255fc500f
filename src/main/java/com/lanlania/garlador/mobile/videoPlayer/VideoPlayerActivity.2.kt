package com.lanlania.garlador.mobile.videoPlayer

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.WindowInsets
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.SubtitleView
import app.ui.binding.PlayerLayoutBinding
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.garlador.model.MediaPlayerStrategies
import com.npaw.youbora.lib6.plugin.Options
import com.npaw.youbora.lib6.plugin.Plugin
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.mobile.videoPlayer.ReadyCheck
import com.lanlania.garlador.common_app.core.base.BaseActivityApp
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.core.ConnectionListener
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.fragments.error_fragments.no_internet.PlayerNoInternetConnectionFragment
import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsViewModel
import com.lanlania.garlador.mobile.fragments.userGuide.GuideHost
import com.lanlania.garlador.mobile.picture_in_picture.PipChangeAction
import com.lanlania.garlador.mobile.videoPlayer.ui_visibility.setupVisibility
import com.lanlania.garlador.mobile.videoPlayer.utils.AnimationEndListener
import com.lanlania.garlador.mobile.videoPlayer.utils.PlayerTouchHelper
import com.lanlania.garlador.player_common.ad_helper.TitleDrawableEnum
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.utils.extension.collectWithLifecycleState
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import localization.getPersianValue
import logging.ErrorLogger
import media.PlayableMedia
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import playerevent.PlayerEvent
import playerevent.PlayerEventHandler
import playerfactory.AppRenderersFactory
import app.player.model.PlaybackRequest
import app.player.model.PlayerSession
import app.player.model.PlayerState
import preferences.putValue
import tracks.AudioTrack
import valnora.Media3ValnoraAdapter

@UnstableApi
class VideoPlayerActivity :
    BaseActivityApp<PlayerLayoutBinding>(),
    ConnectionListener,
    ReadyCheck,
    SeekCallback,
    PlaybackStateListener,
    WaitingListener,
    GuideHost,
    SubtitleSettingListener,
    ProgressListener {
    var subtitleView: SubtitleView? = null
    var castPlayerModel: CastPlayerModel? = null
    var castContext: CastContext? = null
    var scaleGestureDetector: ScaleGestureDetector? = null
    var valnoraPlugin: Plugin? = null
    var playerTouchHelper: PlayerTouchHelper? = null
    val authNavigator: AuthNavigator by inject()
    var mediaPlayerStrategy: MediaPlayerStrategies = MediaPlayerStrategies.NONE
    val viewModel: VideoPlayerViewModel by viewModel()
    val subtitleSettingsViewModel: SubtitleSettingsViewModel by viewModel()
    /**
     * The dialog is created on first use, not when the activity is constructed.
     */
    val safetyExitDialog by lazy { SafetyExitDialog.instance(this) }
    val playerControllerListener = PlayerControllerListener(this)

    override val bindingInflater: (inflater: LayoutInflater) -> PlayerLayoutBinding =
        PlayerLayoutBinding::inflate

    override fun subscribeViews() {
        setupVisibility(viewModel.stateUserGeneratedContentEnabledAction, this)
        val eventViewModel = viewModel
        collectLifeCycle(eventViewModel.playerEventFlow, PlayerEventHandler(this, eventViewModel))
        collectLatestLifeCycle(viewModel.sessionStateFlow) { session ->
            when (session) {
                is PlayerSession.Initialized -> {
                    val player = session.player
                    binding?.let { b ->
                        subtitleView?.setCues(null)
                        if (player.isCommandAvailable(Player.COMMAND_GET_TEXT)) {
                            subtitleView?.setCues(player.currentCues.cues)
                        }
                        // This runs before the player is attached. The visibility listener below
                        // keeps the controller state in step with later show and hide changes.
                        updatePlayerControllerState()
                        b.playerView.player = player
                        b.playerView.controllerAutoShow = false
                        b.playerControls.visibilityContainer.setVisibilityChangeListener {
                            updatePlayerControllerState()
                        }
                        setupPlayerGestureDetector(b.bottomDivider)
                    }
                    // Analytics is not reported for trailers
                    if (mediaPlayerStrategy != MediaPlayerStrategies.TRAILER) {
                        val options = Options()
                        // Account and host options are filled only when user data exists. Without
                        // it the plugin still starts, with default Options.
                        UserDataKeeper.userData?.let { user ->
                            options.host = "https://stats.video.example"
                            options.isHttpSecure = true
                            options.accountCode = user.guid
                            val bundle = Bundle()
                            bundle.putString("system", user.guid)
                            options.contentMetadata = bundle
                        }
                        val adapter = Media3ValnoraAdapter(session.player)
                        val plugin = Plugin(options, applicationContext)
                        valnoraPlugin = plugin
                        plugin.setActivity(this)
                        plugin.setAdapter(adapter)
                    }
                    val castConfig = session.castConfig
                    if (castConfig != null) {
                        // Cast setup runs only when the session carries a cast config and a
                        // CastContext exists. Otherwise castPlayerModel stays as it was.
                        val currentCastContext = castContext
                        if (currentCastContext != null) {
                            binding?.let { b ->
                                CastButtonFactory.setUpMediaRouteButton(
                                    this,
                                    b.playerControls.castControls.castButton
                                )
                                castPlayerModel = CastPlayerModel(
                                    currentCastContext,
                                    session.player,
                                    session.mediaSource,
                                    this,
                                    b.playerView,
                                    viewModel.castMedia
                                )
                                // Both flags are set after castPlayerModel is assigned. The
                                // availability flag reads the new model's cast player.
                                viewModel.isCastInitialized.update { true }
                                viewModel.isCastSessionAvailable.update {
                                    castPlayerModel?.castPlayer?.isCastSessionAvailable == true
                                }
                                castPlayerModel?.let { model ->
                                    val mediaMetadata = MediaMetadata.Builder()
                                        .setSubtitle("desc")
                                        .setTitle(castConfig.title)
                                        .build()
                                    model.mediaItems.add(
                                        MediaItem.Builder()
                                            .setUri(castConfig.url)
                                            .setMimeType(castConfig.mimeType)
                                            .setMediaMetadata(mediaMetadata)
                                            .setSubtitleConfigurations(
                                                listOf(MediaItem.SubtitleConfiguration.Builder(Uri.parse("")).build())
                                            )
                                            .build()
                                    )
                                }
                                castPlayerModel?.let { model ->
                                    val castPlayer = model.castPlayer
                                    // A resume on cast is considered only while a cast session is
                                    // available. Without a session neither branch below runs.
                                    val resumeOnCast = if (castPlayer.isCastSessionAvailable) {
                                        viewModel.shouldResumeOnCast()
                                    } else {
                                        false
                                    }
                                    if (resumeOnCast) {
                                        // An empty value hides the logo overlay through the
                                        // stateImageLogoPlayer collector.
                                        viewModel.stateImageLogoPlayer.update { "" }
                                        val preferences = viewModel.preferenceManager.sharedPreferences
                                        val speedType: KClass<*> = Float::class
                                        val storedSpeed: Float? = when (speedType) {
                                            String::class -> preferences.getString("LAST_PLAYBACK_CAST_SPEED", null) as Float?
                                            Int::class -> preferences.getInt("LAST_PLAYBACK_CAST_SPEED", -1) as Float?
                                            Boolean::class -> preferences.getBoolean("LAST_PLAYBACK_CAST_SPEED", false) as Float?
                                            Float::class -> preferences.getFloat("LAST_PLAYBACK_CAST_SPEED", -1.0f)
                                            Long::class -> preferences.getLong("LAST_PLAYBACK_CAST_SPEED", -1L) as Float?
                                            else -> throw UnsupportedOperationException("Not yet implemented")
                                        }
                                        // The default speed needs no restoring
                                        val castSpeed = (storedSpeed ?: 1.0f).takeIf { it != 1.0f }
                                        if (castSpeed != null) {
                                            viewModel.speedController.speed.floatValue = castSpeed
                                        }
                                        val exoPlayer = model.exoPlayer
                                        // The local player is stopped before switching, so it does
                                        // not keep playing alongside the cast receiver.
                                        exoPlayer.playWhenReady = false
                                        exoPlayer.stop()
                                        model.switchToCast()
                                    } else if (castPlayer.isCastSessionAvailable) {
                                        // If a cast session is available but no resume is wanted,
                                        // the current cast media is loaded instead.
                                        model.loadCurrentMedia(viewModel.currentCastMedia)
                                    }
                                }
                            }
                        }
                    }
                    // Subtitle style is reapplied on every new session, because the new player
                    // starts with default styling.
                    onSubtitleColorChanged(subtitleSettingsViewModel.getSubtitleColorType())
                    onSubtitleSizeChanged(subtitleSettingsViewModel.subtitlePreferences.getSubtitleSize())
                }

                is PlayerSession.Released -> {
                    subtitleView?.setCues(null)
                    // The availability listener is detached and the analytics adapter removed, so
                    // neither keeps a reference to the released player.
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
        collectLatestLifeCycle(viewModel.playerSharedFlow) { state ->
            when (state) {
                is PlayerState.Initialized -> {
                    binding?.let { b ->
                        b.secondaryPlayerView.player = state.player
                        b.adOverlay.visibility = 0
                        setupPlayerGestureDetector(b.adOverlay)
                    }
                }

                // The ad player is detached and its overlay and counter hidden once the ad ends.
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
        collectWithLifecycleState(
            viewModel.playbackRequest,
            Lifecycle.State.STARTED,
            object : FlowCollector<PlaybackRequest> {
                override suspend fun emit(value: PlaybackRequest) {
                    when (value) {
                        is PlaybackRequest.AdRequest -> {
                            val vm = viewModel
                            val request = value.model
                            // The main player is released before the ad player is built, so only
                            // one of them holds decoders and drives the view at a time.
                            vm.releaseMainPlayer()
                            val manager = vm.mediaQuestionManager
                            // The question timer is cancelled only when a question is active and
                            // enabled. The manager is marked paused in either case, so questions
                            // do not advance during the ad.
                            if (manager.hasQuestions()) {
                                val question = manager.currentQuestion.value
                                if (question?.isEnabled == true) {
                                    manager.questionTimer.timer?.cancel()
                                }
                            }
                            manager.isPaused = true
                            // Playback waits while the gesture guide is shown for the first time
                            val playWhenReady = vm.guidePreferences.isGestureGuideShown()
                            val guidePreferences = vm.guidePreferences
                            if (!guidePreferences.isGestureGuideShown()) {
                                vm.sendEvent(PlayerEvent.ShowGestureGuide)
                                guidePreferences.sharedPreferences.putValue(
                                    guidePreferences.buildKey("PLAYER_GESTURE_GUIDE"),
                                    true
                                )
                            }
                            // The values are android.view.View visibility constants: 8 is GONE, 4
                            // is INVISIBLE, 0 is VISIBLE. The main player view is made INVISIBLE
                            // rather than GONE.
                            vm.stateController.update { 8 }
                            vm.stateExoPlayerVisibility.update { 4 }
                            vm.stateSubtitleVisibility.update { 0 }
                            vm.nextDelayTimer.update { "" }
                            val adPlayer = vm.adPlayer
                            val mediaSource = request.mediaSource
                            val analyticsListener = vm.analyticsListener
                            val context = adPlayer.context
                            // This selector is assigned to adPlayer before the resolution check,
                            // because the check writes through adPlayer.trackSelector. The same
                            // instance is then passed to the ExoPlayer builder, so a 1280x720 cap
                            // set here applies to the ad player that is built below.
                            val trackSelector = DefaultTrackSelector(context)
                            adPlayer.trackSelector = trackSelector
                            val logger = adPlayer.logger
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
                                    logger.log(e.toString())
                                    return@limitResolution
                                } catch (e: Exception) {
                                    logger.log(e.toString())
                                    return@limitResolution
                                }
                                val parametersBuilder = DefaultTrackSelector.Parameters.Builder(context)
                                parametersBuilder.setMaxVideoSize(1280, 720)
                                adPlayer.trackSelector?.setParameters(parametersBuilder.build())
                            }
                            val renderersFactory = AppRenderersFactory(context)
                            renderersFactory.fallbackEnabled = true
                            val player = ExoPlayer.Builder(context, renderersFactory)
                                .setTrackSelector(trackSelector)
                                .build()
                            adPlayer.player = player
                            player.addListener(adPlayer.playerListener)
                            player.addAnalyticsListener(analyticsListener)
                            player.setMediaSource(mediaSource)
                            // The media source must be set before prepare(). playWhenReady then
                            // decides whether the prepared ad starts.
                            player.prepare()
                            player.playWhenReady = playWhenReady
                            // Ads always run at 1.0x, whatever speed the user chose for content.
                            vm.speedController.speed.floatValue = 1.0f
                            adPlayer.player?.let {
                                // Emitting Initialized drives the playerSharedFlow collector,
                                // which attaches this player to secondaryPlayerView and shows the
                                // ad overlay.
                                vm.mutablePlayerSharedFlow.tryEmit(PlayerState.Initialized(it))
                            }
                        }

                        is PlaybackRequest.ContentRequest -> {
                            val vm = viewModel
                            val media = value.media
                            if (media is PlayableMedia.Movie) {
                                val adHelper = vm.adHelper
                                val adBreak = adHelper.currentAdBreak
                                val adResponse = adHelper.adResponse
                                // For a Movie with no current ad break, or an ad break but no ad
                                // response, the content is prepared directly. An ad is played only
                                // when both are present. The Movie branch does not call
                                // onMediaPrepared here.
                                if (adBreak == null) {
                                    vm.prepareMedia(media.url, media.subtitles)
                                } else if (adResponse != null) {
                                    vm.playAd(adHelper.createAdMediaSource(adResponse, vm.dataSourceFactoryFlow.value))
                                } else {
                                    vm.prepareMedia(media.url, media.subtitles)
                                }
                            } else if (media is PlayableMedia.Episode) {
                                val adHelper = vm.adHelper
                                val adBreak = adHelper.currentAdBreak
                                val adResponse = adHelper.adResponse
                                // This follows the same ad rules as Movie. The difference is that
                                // onMediaPrepared follows every direct prepareMedia call.
                                if (adBreak == null) {
                                    vm.prepareMedia(media.url, media.subtitles)
                                    vm.onMediaPrepared()
                                } else if (adResponse != null) {
                                    vm.playAd(adHelper.createAdMediaSource(adResponse, vm.dataSourceFactoryFlow.value))
                                } else {
                                    vm.prepareMedia(media.url, media.subtitles)
                                    vm.onMediaPrepared()
                                }
                            } else if (media is PlayableMedia.LiveStream) {
                                // The media is prepared before the resolution check, because the
                                // cap is written to mainPlayer.trackSelector.
                                vm.prepareMedia(media.url, media.subtitles)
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
                                        ErrorLogger.getInstance().log(e.toString())
                                        return@limitResolution
                                    } catch (e: Exception) {
                                        ErrorLogger.getInstance().log(e.toString())
                                        return@limitResolution
                                    }
                                    val mainPlayer = vm.mainPlayer
                                    val parametersBuilder = DefaultTrackSelector.Parameters.Builder(mainPlayer.context)
                                    parametersBuilder.setMaxVideoSize(1280, 720)
                                    mainPlayer.trackSelector?.setParameters(parametersBuilder.build())
                                }
                                vm.onMediaPrepared()
                            } else if (media is PlayableMedia.Trailer) {
                                // Trailers are prepared without subtitles.
                                vm.prepareMedia(media.url, null)
                                vm.onMediaPrepared()
                            }
                        }
                    }
                }
            }
        )
        collectLatestLifeCycle(viewModel.userInteractionSharedFlow) {
            supportFragmentManager.popBackStack()
        }
        viewModel.playPauseAnimationHandler.onPlayingChanged = { isPlaying ->
            binding?.let { b ->
                val animationView = b.playPauseAnimation
                if (isPlaying) {
                    animationView.setAnimation(2132017165)
                    animationView.playAnimation()
                } else {
                    // Controls are shown at once on pause, before the pause animation starts.
                    b.playerControls.visibilityContainer.showNow()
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
        collectLatestLifeCycle(viewModel.userInteractionSharedFlow2) {
            onSeekBy(getCurrentPosition())
        }
        collectLatestLifeCycle(viewModel.nextPlayDetailFlow) { playDetail ->
            binding?.playerControls?.castControls?.nextEpisodeTitle?.text =
                playDetail?.media?.caption ?: ""
        }
        collectLatestLifeCycle(viewModel.stateImageLogoPlayer) { imageUrl ->
            binding?.let { b ->
                if (!imageUrl.isBlank()) {
                    b.overlayContainer.visibility = 0
                    // On API 30 and later, system bar insets are subtracted. For example, bounds
                    // 2400 wide with insets left 0 and right 120 give 2280. On failure or on older
                    // APIs, the full display metrics width is used.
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
                    // The height follows the same rules, subtracting the top and bottom insets.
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
                        withPlaceholder = false,
                        requestWidth = screenWidth,
                        requestHeight = screenHeight,
                    )
                } else {
                    b.overlayContainer.visibility = 8
                }
            }
        }
        collectLatestLifeCycle(viewModel.stateSubTitle) {
            val mainPlayer = viewModel.mainPlayer
            if (mainPlayer.player != null) {
                binding?.let { b ->
                    if (!viewModel.isSubtitleInitialized) {
                        viewModel.isSubtitleInitialized = true
                        val subtitleModel = viewModel
                        if (subtitleModel.isOfflineAndWaitingForConnection) {
                            subtitleModel.selectDefaultSubtitle()
                        } else {
                            val defaultSubtitle = subtitleModel.playDetailData?.media?.defaultSubtitle
                            val subtitle = if (!defaultSubtitle.isNullOrEmpty()) {
                                // Only three codes are recognised, compared ignoring case and
                                // passed on in lowercase. For example "ENG-EN" becomes "eng-en".
                                // Any other value falls back to selectDefaultSubtitle.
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
                                subtitleModel.selectDefaultSubtitle()
                            } else {
                                subtitleModel.selectSubtitle(subtitle)
                            }
                        }
                        val audioModel = viewModel
                        // When the user has already picked audio, the media's defaultLanguage is
                        // ignored and selectDefaultAudio is used.
                        if (audioModel.isAudioSelectedByUser) {
                            audioModel.selectDefaultAudio()
                        } else {
                            val defaultLanguage = audioModel.playDetailData?.media?.defaultLanguage
                            val audioLanguage = if (!defaultLanguage.isNullOrEmpty()) {
                                // Only "en" and "fa" are honoured, ignoring case. Other languages,
                                // null or empty fall back to selectDefaultAudio.
                                when {
                                    defaultLanguage.equals("en", true) -> "en"
                                    defaultLanguage.equals("fa", true) -> "fa"
                                    else -> null
                                }
                            } else {
                                null
                            }
                            if (audioLanguage == null) {
                                audioModel.selectDefaultAudio()
                            } else {
                                // All groups are flattened into one list of languages. Formats
                                // with a null language are skipped. If nothing matches, no audio
                                // selection is made in this branch.
                                val trackGroups = audioModel.mainPlayer.trackInfo.getAudioTrackGroups()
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
                                    // Matching ignores case, so "EN" in the stream and "en" in the
                                    // media both select "en". Locale.ROOT keeps the lowercasing
                                    // independent of the device locale.
                                    audioModel.selectAudio(audioLanguage.lowercase(Locale.ROOT))
                                }
                            }
                        }
                    }
                    // resizeMode 4 is RESIZE_MODE_ZOOM. The toggle reflects it, and the click
                    // listener requests the opposite state.
                    viewModel.fullScreenToggleButton.update { b.playerView.resizeMode == 4 }
                    b.playerControls.castControls.settingsButton.setOnClickListener {
                        viewModel.fullScreenToggleButton.update { b.playerView.resizeMode != 4 }
                    }
                }
            }
            val adPlayer = viewModel.adPlayer
            if (adPlayer.player != null) {
                binding?.let { b ->
                    b.titleText.setOnClickListener {
                        viewModel.skipAd()
                    }
                }
            }
        }
        collectLatestLifeCycle(viewModel.skipTime) { position ->
            delay(500L)
            castPlayerModel?.seekTo(position)
        }
        viewModel.errorLiveData.observe(this, PlayerErrorObserver(this))
        collectLatestLifeCycle(viewModel.stateSubtitleVisibility) { visibility ->
            binding?.let { b ->
                b.topDivider.visibility = visibility
                b.secondaryPlayerView.visibility = visibility
                b.counterText.visibility = visibility
            }
        }
        collectLatestLifeCycle(viewModel.stateExoPlayerVisibility) { visibility ->
            binding?.let { b ->
                b.playerView.visibility = visibility
            }
        }
        collectLatestLifeCycle(viewModel.adHelper.uiState.counterVisibility) { visible ->
            binding?.counterText?.visibility = if (visible) 0 else 8
        }
        collectLatestLifeCycle(viewModel.stateController) { visibility ->
            binding?.nextEpisodeTextTimer?.visibility = visibility
        }
        collectLatestLifeCycle(viewModel.speedController.speedFlow) { speed ->
            val mainPlayer = viewModel.mainPlayer
            mainPlayer.speed = speed
            mainPlayer.player?.let { player ->
                player.playbackParameters = PlaybackParameters(speed, player.playbackParameters.pitch)
            }
            // The cast player gets the same speed only while casting is active and the session is
            // still available.
            if (viewModel.isCastingActive()) {
                castPlayerModel?.let { model ->
                    val castPlayer = model.castPlayer
                    if (castPlayer.isCastSessionAvailable) {
                        castPlayer.playbackParameters =
                            PlaybackParameters(speed, castPlayer.playbackParameters.pitch)
                    }
                }
            }
        }
        collectLatestLifeCycle(viewModel.nextDelayTimer) { remainTime ->
            binding?.let { b ->
                if (remainTime.isBlank()) {
                    b.nextEpisodeTextTimer.text = ""
                } else {
                    // A blank remaining time clears the label, so no prefix is shown without a
                    // time.
                    b.nextEpisodeTextTimer.text = getString(2132082744) + " " + remainTime.getPersianValue()
                }
            }
        }
        collectLatestLifeCycle(viewModel.clearFragmentsEvent) {
            val fragmentCount = supportFragmentManager.fragments.size
            // The count is taken once before popping. One pop is requested for each fragment
            // present at that moment, so a back stack of three fragments gets three pop requests.
            for (i in 0 until fragmentCount) {
                supportFragmentManager.popBackStack()
            }
        }
        collectLatestLifeCycle(viewModel.stateNextPlayDetailModelWhenError) { (position, playDetail) ->
            if (isNetworkAvailable()) {
                viewModel.onPlayRequested(position, playDetail)
            } else {
                showNoInternetConnectionFragment(position)
            }
        }
        collectLatestLifeCycle(viewModel.stateIsMovie) {
            updatePlayerControllerState()
        }
        collectLatestLifeCycle(viewModel.adHelper.uiState.stateCurrentDurationFormat) { timeText ->
            binding?.let { b ->
                if (timeText != null) {
                    // The counter is left unchanged while the duration text is null.
                    b.counterText.text = timeText.format(this).getPersianValue()
                }
            }
        }
        collectLatestLifeCycle(viewModel.adHelper.uiState.titleDrawableStateFlow) { drawableEnum ->
            binding?.let { b ->
                val text = when (drawableEnum) {
                    // The plain ad state shows no text. The disabled state shows a countdown such
                    // as "skip (5)" with the digits converted by getPersianValue. The enabled
                    // state shows the skip label alone.
                    TitleDrawableEnum.Ad -> {
                        ""
                    }

                    is TitleDrawableEnum.Ad_Disable -> {
                        (getString(R.string.skip_ad) + " (" + drawableEnum.remainSec + ")").getPersianValue()
                    }

                    TitleDrawableEnum.Ad_Enable -> {
                        getString(R.string.skip_ad)
                    }
                }
                b.titleText.text = text
            }
        }
        collectLatestLifeCycle(viewModel.adHelper.uiState.stateAdControlVisibility) { visible ->
            binding?.titleText?.visibility = if (visible) 0 else 8
        }
        collectLatestLifeCycle(viewModel.adHelper.uiState.stateSkipAdAvailable) { enable ->
            binding?.let { b ->
                b.titleText.isEnabled = enable
            }
        }
        collectLatestLifeCycle(subtitleSettingsViewModel.selectedSubtitleFlow) { subtitleId ->
            if (subtitleId.toIntOrNull() != null) {
                val vm = viewModel
                vm.isOfflineAndWaitingForConnection = true
                vm.loadMediaSource(subtitleId)
            } else {
                val vm = viewModel
                vm.isOfflineAndWaitingForConnection = true
                vm.initData(subtitleId)
            }
        }
        collectLatestLifeCycle(subtitleSettingsViewModel.subtitleSizeMediaSF) { size ->
            onSubtitleSizeChanged(size)
        }
        collectLatestLifeCycle(subtitleSettingsViewModel.subtitleColorTypeFlow) { types ->
            onSubtitleColorChanged(types)
        }
        collectLatestLifeCycle(viewModel.pipHelper.statePipParams) { params ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val status = enterPictureInPictureMode(params)
                viewModel.updatePipStatusForUtils(status, null)
            }
        }
        collectLatestLifeCycle(viewModel.pipHelper.stateUpdatedPipParams) { params ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A failure to update the params is logged and not rethrown, so playback
                // continues.
                try {
                    setPictureInPictureParams(params)
                } catch (ex: Exception) {
                    ErrorLogger.getInstance().logException("setPictureInPictureParams", ex)
                }
            }
        }
        collectLatestLifeCycle(viewModel.pipHelper.eventPipChange) { action ->
            when (action) {
                PipChangeAction.RestoreMediaSession -> {
                    viewModel.onPipRestored()
                }

                // Next and previous both call handleSkip.
                PipChangeAction.NextClicked -> {
                    viewModel.handleSkip()
                }

                PipChangeAction.PreviousClicked -> {
                    viewModel.handleSkip()
                }

                PipChangeAction.PlayClicked -> {
                    viewModel.mainPlayer.play()
                }

                PipChangeAction.PauseClicked -> {
                    viewModel.mainPlayer.pause()
                }
            }
        }
        collectLatestLifeCycle(viewModel.fullScreenToggleButton) { fullScreenEnabled ->
            if (fullScreenEnabled) {
                binding?.let {
                    val playerControls = it.playerControls
                    playerControls.castControls.settingsButton.setImageDrawable(
                        getDrawable(
                            R.drawable.minimize_icon_ad
                        )
                    )
                    // Zoom fills the screen and may crop. Mode 0 below (FIT) letterboxes instead.
                    // Controls are shown after either change.
                    it.playerView.resizeMode = 4
                    playerControls.visibilityContainer.showNow()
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
                    playerControls.visibilityContainer.showNow()
                }
            }
        }
        collectLatestLifeCycle(viewModel.subtitleStyleRefresh) {
            onSubtitleColorChanged(subtitleSettingsViewModel.getSubtitleColorType())
            onSubtitleSizeChanged(subtitleSettingsViewModel.subtitlePreferences.getSubtitleSize())
        }
        collectLatestLifeCycle(viewModel.noInternetConnectionState) { enable ->
            if (enable) {
                showNoInternetConnectionFragment(getCurrentPosition())
            } else {
                // A pop is requested only when the no-internet fragment is found by its class-name
                // tag. This avoids popping an unrelated fragment.
                if (supportFragmentManager.findFragmentByTag(PlayerNoInternetConnectionFragment::class.java.name) != null) {
                    supportFragmentManager.popBackStack()
                }
            }
        }
        collectLifeCycle(
            viewModel.watchPreviousProgramEpisodeByAge,
            object : FlowCollector<Pair<Long, StartingPage>> {
                override suspend fun emit(value: Pair<Long, StartingPage>) {
                    val (position, startingPage) = value
                    // The launcher task is restored before navigating to the auth flow for the age
                    // check.
                    restoreLauncherTask()
                    authNavigator.navigate(
                        this@VideoPlayerActivity,
                        AuthNavigator.Params(startingPage = startingPage, mediaId = position)
                    )
                }
            }
        )
    }
}
