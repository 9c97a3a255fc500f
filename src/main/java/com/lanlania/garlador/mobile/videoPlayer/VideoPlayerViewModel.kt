/*
 * Runs a video player screen. It fetches a media's play answer, turns it into a main ExoPlayer
 * with a merged video-and-caption source, and runs a second ad player whose breaks are fetched,
 * counted down, played and finished between stretches of content. State and one-shot events reach
 * the activity through StateFlows, SharedFlows and conflated or buffered channels, such as
 * navigation effects, controller show and hide, and seeks for a cast session. loadByPlayModel goes
 * through requestPlayDetail and showBlockingPage to preparePlayer, which sets playerSource and
 * sends a MediaRequest; playMedia, given a source, releases the old player and builds a new one.
 * Position ticks go through onPlaybackTimeChanged, which picks the skip-intro, next-episode or
 * end-of-media overlay and starts mid-roll breaks, while resetPlayer and onCleared undo the
 * per-media, ad and question state.
 */
package com.lanlania.garlador.mobile.videoPlayer

import admodel.AdModel
import adsource.AdCountdown
import playback.AdPlaybackItem
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.Size
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.garlador.model.APIResult
import com.lanlania.garlador.common_app.core.MediaPlayerStrategies
import com.garlador.model.media.MediaDataModel
import com.garlador.model.media.PlayDetailDataModel
import com.garlador.model.media.TrackDataModel
import com.garlador.model.media.firstAbsolutePath
import com.garlador.model.media.firstExcludeAudioAbsolutePath
import com.garlador.model.media.getStreamOrDefault
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.interactional_media.InteractionalMediaRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.constant.TimeEvent
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.common.interfaces.AnalyticsPreferenceManager
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.ProfilePreferenceStore
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel
import com.lanlania.garlador.mobile.fragments.episodesList.model.SeriesPreviewUiModel
import com.lanlania.garlador.mobile.fragments.episodesList.model.SeasonPreviewUiModel
import com.garlador.model.media.SeriesPreviewReadModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.DubbedType
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel
import com.lanlania.garlador.mobile.fragments.setting.PlaybackSettingManager
import com.lanlania.garlador.mobile.fragments.setting.playbackspeed.PlaybackSpeedState
import com.lanlania.garlador.mobile.picture_in_picture.PictureInPictureSession
import com.lanlania.garlador.mobile.picture_in_picture.PictureInPictureController
import com.lanlania.garlador.mobile.picture_in_picture.PipHelper
import com.lanlania.garlador.mobile.fragments.live_browser.LiveBrowserManager
import com.lanlania.garlador.mobile.ui.volume_brightness.VolumeState
import com.lanlania.garlador.mobile.videoPlayer.model.MovieType
import com.lanlania.garlador.mobile.videoPlayer.model.TrafficConsumptionType
import com.lanlania.garlador.mobile.videoPlayer.ui_visibility.PlayerUiVisibility
import com.lanlania.garlador.mobile.videoPlayer.utils.PlayerControllerState
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.VideoPlayerListener
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.LocalVideoHelper
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.MainPlayerListener
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.TrafficConsumptionHelper
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.VisibilityState
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.VideoAnalyticLogger
import com.lanlania.garlador.mobile.videoPlayer.webSocket.model.MediaPlayerEventReportType
import com.lanlania.garlador.player_common.MediaSourceFactory
import com.lanlania.garlador.player_common.PingHelper
import com.lanlania.garlador.player_common.SeekToZeroHelper
import com.lanlania.garlador.player_common.ad_helper.AdHelper
import com.lanlania.garlador.player_common.media_question.MediaQuestionManager
import com.lanlania.garlador.player_common.mini_player.MiniPlayerManager
import com.lanlania.garlador.player_common.models.StreamType
import com.lanlania.garlador.player_common.parser.ThumbnailHelper
import com.lanlania.garlador.utils.advertisement.model.common.AdTracking
import com.lanlania.garlador.utils.extension.collectLatestInScope
import eventlog.PlayEventLog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging2.CompositeLogger
import app.caption.store.CaptionStore
import app.player.effects.PlayerEffect
import network.NetworkChecks
import playback.PlayerHolder
import playback.MediaController
import playback.MediaSourceBuilder
import playback.PlayerEventListener
import player.model.DataCastingUiModel
import player.model.PlaybackUiModel
import player.model.TimeEventModel
import app.player.model.PlayingMediaInfo
import app.player.model.PlaybackRequest
import app.player.model.PlayerSession
import app.player.model.PlayerEvent
import app.player.model.PlayerState
import app.player.model.MediaPlayerLabelContent
import app.player.model.WindowSize
import prefs.put
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.text.TextRenderer
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.common.text.Cue
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import sourcecheck.PlayerSourceChecks
import vibration.VibratorHelper

/**
 * Drives the video player screen: the main and advertisement players, audio and subtitle
 * selection, skip-intro / next-episode overlays and picture-in-picture callbacks.
 */
class VideoPlayerViewModel(
    val repository: MediaRepository,
    val userRepository: UserLocalDataSource,
    val sharedPreferenceManager: SharedPreferenceManager,
    val analyticsPreferenceManager: AnalyticsPreferenceManager,
    val configRepository: ConfigStore,
    val interactionalMediaRepository: InteractionalMediaRepository,
    val pictureInPictureHandler: PictureInPictureSession,
    val mediaController: MediaController,
    val adMediaController: PlayerHolder,
    val miniPlayerManager: MiniPlayerManager,
    val localVideoHelper: LocalVideoHelper,
    val onlineVideoHelper: MediaSourceBuilder,
    val adHelper: AdHelper,
    val exoPlayerHelper: MediaSourceFactory,
    val logReporter: CompositeLogger,
    val appMemory: CaptionStore,
    val thumbnailHelper: ThumbnailHelper,
    val profilePreferenceManager: ProfilePreferenceStore,
    val vibratorHelper: VibratorHelper,
) : BaseViewModel(), PictureInPictureController by pictureInPictureHandler, PlayerEventListener {
    /**
     * Set by requestPlayDetail on every successful answer, even one whose data is null.
     * streamIndexOf searches its streams, and resetPlayer sets it back to null.
     */
    var playDetailResponse: PlayDetailDataModel? = null
    /**
     * Holds the last start position given to setStartPosition, never below zero (-500 is stored as
     * 0). resetPlayer sets it back to 0.
     */
    var startPosition: Long = 0L
    var onCuesChanged: ((List<Cue>) -> Unit)? = null
    var wasPlayingBeforeBackground = false
    var isExitRequested = false
    var retryCount = 0
    var pendingPlayback: PlaybackRequest? = null
    /**
     * Set when the next-episode overlay appears, from findNextEpisode. A lookup that finds nothing
     * keeps the previous value. resetPlayer clears it.
     */
    var nextEpisode: EpisodePreviewUiModel? = null
    var relatedMediaJob: Job? = null
    var seriesPreviewJob: Job? = null
    var retryErrorCount = 0
    var hasShownTrafficConsumption = false
    /**
     * The first category of the last successful play answer. loadRelatedMedias returns without a
     * request while it is null.
     */
    var categoryId: Long? = null

    /**
     * Compared as a string with the last cast media id when the source is a local or movie source
     * (isCastMediaCurrent).
     */
    val currentMediaId = MutableStateFlow(0L)
    /**
     * Compared with the last cast media id when the source is live.
     */
    val currentLiveId = MutableStateFlow("")
    /**
     * Starts from the stored id of the media that was cast last.
     */
    val castMediaId = MutableStateFlow(sharedPreferenceManager.lastCastedMediaId)
    val isCasting = MutableStateFlow(false)
    val isFullScreen = MutableStateFlow(false)
    val isControllerLocked = MutableStateFlow(false)
    val isMuted = MutableStateFlow(false)
    val noInternetConnectionEvent = MutableSharedFlow<Boolean>()
    val videoSize = MutableStateFlow<WindowSize?>(null)
    /**
     * Because the channel is conflated, several show requests sent before the activity collects
     * collapse into one. receiveAsFlow hands each element to a single collector.
     */
    val showControllerEvent = Channel<Unit>(Channel.CONFLATED)
    val showControllerEventFlow = showControllerEvent.receiveAsFlow()
    val isBuffering = MutableStateFlow(false)
    /**
     * isPlaybackEnded maps it to true only for Player.STATE_ENDED.
     */
    val playbackState = MutableStateFlow(0)
    /**
     * seekTo and setStartPosition send positions here while casting. The conflated channel keeps
     * only the latest one that is not yet collected, so a burst of seeks reaches the cast session
     * as its last target.
     */
    val castSeekEvent = Channel<Long>(Channel.CONFLATED)
    val castSeekEventFlow = castSeekEvent.receiveAsFlow()
    val playDetail = MutableStateFlow<PlayDetailDataModel?>(null)
    val adPlayerStateChanged = Channel<Unit>(Channel.CONFLATED)
    val adPlayerStateChangedFlow = adPlayerStateChanged.receiveAsFlow()
    val loginRequired = MutableSharedFlow<Pair<Long, StartingPage?>>()
    val loginRequiredFlow = loginRequired.asSharedFlow()
    /**
     * Starts at 4. playMedia and advertisementMediaConsumer (when content resumes without an ad)
     * set it to 0.
     */
    val playerViewVisibility = MutableStateFlow(4)
    val isSkipIntroVisible = MutableStateFlow(false)
    val volumeState = MutableStateFlow<VolumeState>(VolumeState.Invisible)
    val brightnessState = MutableStateFlow<VolumeState>(VolumeState.Invisible)
    val loadingVisibility = MutableStateFlow(8)
    val hideControllerEvent = Channel<Unit>(Channel.CONFLATED)
    val hideControllerEventFlow = hideControllerEvent.receiveAsFlow()
    val overlayDismissedEvent = Channel<Unit>(Channel.CONFLATED)
    val overlayDismissedEventFlow = overlayDismissedEvent.receiveAsFlow()
    val popBackStackEvent = MutableSharedFlow<Unit>()
    val adViewVisibility = MutableStateFlow(8)
    /**
     * A buffered channel with DROP_LATEST. trySend never suspends, and once the buffer is full a
     * new message is dropped while the older ones are kept.
     */
    val messageEvent = Channel<String>(Channel.BUFFERED, BufferOverflow.DROP_LATEST)
    val messageEventFlow = messageEvent.receiveAsFlow()
    /** The messages as LiveData; the activity shows each as an error toast. */
    val errorLiveData by lazy { messageEventFlow.asLiveData() }
    val playerStateUpdates = MutableStateFlow<PlayingMediaInfo?>(null)
    val playerStateFlow = playerStateUpdates.asStateFlow()
    /**
     * A plain copy of playerStateUpdates that can be read at once without collecting. Write it
     * only through updatePlayerState so that the copy and the flow stay equal.
     */
    var playerState = PlayingMediaInfo()
    val isSettingVisible = MutableStateFlow(false)
    val isSettingVisibleFlow = isSettingVisible.asStateFlow()
    val isSpeedUpActive = MutableStateFlow(false)
    val isSpeedUpActiveFlow = isSpeedUpActive.asStateFlow()
    val closePlayerEventFlow = Channel<Unit>(Channel.CONFLATED).receiveAsFlow()
    val dataSourceFactory by lazy { exoPlayerHelper.createDataSourceFactory() }
    /**
     * Tracks whether the start-over badge applies. setStartPosition feeds it positive start
     * positions, and seekToZero and resetPlayer reset it.
     */
    val seekToZeroHelper = SeekToZeroHelper(viewModelScope)
    /**
     * True only while the main player is playing and the helper reports its badge state.
     * distinctUntilChanged drops repeated values so that combined flows such as hasAnyBadge do not
     * re-emit.
     */
    val showSeekToZeroBadge: Flow<Boolean> =
        combine(mediaController.isPlayingFlow, seekToZeroHelper.seeking) { isPlaying, showBadge ->
            isPlaying && showBadge
        }.distinctUntilChanged()
    val seekThumbnails by lazy { thumbnailHelper.thumbnailFlow }
    var minReportedPosition = -1L
    /**
     * onPlaybackTimeChanged rewrites currentOverlay on every tick and acts only when it differs
     * from previousOverlay. An overlay therefore fires its page or request once per change, not
     * once per tick.
     */
    var currentOverlay: PlayerEvent = PlayerEvent.Dismissed
    var previousOverlay: PlayerEvent = currentOverlay
    val httpDataSourceFactory: DefaultHttpDataSource.Factory by lazy { exoPlayerHelper.createHttpDataSourceFactory() }
    val adDataSourceFactory: DataSource.Factory by lazy { exoPlayerHelper.createAdDataSourceFactory() }
    /**
     * Starts as NONE, under which subtitleTracks returns an empty list. A language lookup in
     * selectSubtitleByLanguage then finds no index and disables subtitles.
     */
    var mediaPlayerStrategy = MediaPlayerStrategies.NONE
    /**
     * Takes the strategy's value at construction.
     */
    val mediaPlayerStrategyState = MutableStateFlow(mediaPlayerStrategy)
    val mediaPlayerStrategyFlow: StateFlow<MediaPlayerStrategies> = mediaPlayerStrategyState
    /**
     * onIsPlayingChanged starts it with the media id and a position reader and stops its job on
     * pause. preparePlayer sets its interval and continue flag from the play answer. The callback
     * given at start pops the back stack.
     */
    val pingHelper = PingHelper(userRepository, viewModelScope)
    /**
     * advertisementMediaConsumer clears it while its ad lookup runs and sets it again at the end.
     * Meanwhile playAdBreak only queues break ids in pendingAdBreakIds.
     */
    var canPlayAd = true
    val isMiniPlayerActive = MutableStateFlow(false)
    val isMiniPlayerActiveFlow = isMiniPlayerActive.asStateFlow()
    val playerSourceState = MutableStateFlow<PlaybackUiModel>(PlaybackUiModel.NoneUiModel.NONE)
    /**
     * The setter pushes the value to playerSourceState before storing it, so any assignment,
     * including the one in resetPlayer, reaches collectors such as isLiveVideo. StateFlow drops a
     * value equal to the current one.
     */
    var playerSource: PlaybackUiModel = PlaybackUiModel.NoneUiModel.NONE
        set(value) {
            playerSourceState.value = value
            field = value
        }
    val backgroundImageUrl = MutableStateFlow("")
    val adCounterText = MutableStateFlow("")
    val adCounterVisibility = MutableStateFlow(8)
    val openEpisodesEvent = Channel<Unit>(Channel.CONFLATED)
    val openEpisodesEventFlow = openEpisodesEvent.receiveAsFlow()
    /**
     * An unlimited channel: trySend succeeds for every effect while the channel is open, and
     * effects are received in the order they were sent, even when several are sent before the
     * activity collects.
     */
    val navigationEvents = Channel<PlayerEffect>(Channel.UNLIMITED)
    val navigationEventFlow = navigationEvents.receiveAsFlow()
    val isPortrait = MutableStateFlow(false)
    val playerUiVisibility = PlayerUiVisibility(this)
    val playbackSettingManager = PlaybackSettingManager(this)
    val trafficConsumptionHelper = TrafficConsumptionHelper(viewModelScope)
    val playerControllerState by lazy { PlayerControllerState(viewModelScope) }
    /**
     * The player is given as a lambda, so every seek step reads the current
     * mediaController.player, including one built after this helper, and null while none is
     * attached.
     */
    val seekHelper = SeekController(
        viewModelScope,
        playerControllerState,
        { mediaController.player },
        this::seekToHelper,
    )
    val isPlaybackEnded: Flow<Boolean> = playbackState.map { it == Player.STATE_ENDED }
    val currentMediaIdFlow by lazy { playerStateFlow.map { it?.mediaId } }
    /**
     * The callbacks read the profile id at call time and resume or pause whichever main player is
     * current. The question callback pauses first only when the question asks for it, then sends
     * DisplayMediaInteraction for the activity to show.
     */
    val mediaQuestionManager = MediaQuestionManager(
        interactionalMediaRepository,
        { userRepository.getCurrentProfileId().isNotEmpty() },
        viewModelScope,
        { mediaController.player?.play() },
        { question ->
            if (question.pausePlayerBefore) mediaController.player?.pause()
            sendNavigationEvent(PlayerEffect.DisplayMediaInteraction(question))
        },
        { },
        { },
        { mediaController.player?.pause() },
        logReporter,
    )
    /**
     * Set by requestPlayAdvertisement and cleared by the ad timer's start callback in
     * adPlayerStateController, or by advertisementMediaConsumer when no ad is found.
     */
    val isAdLoading = MutableStateFlow(false)
    val isAdLoadingFlow = isAdLoading.asStateFlow()
    val derivedStates = VideoPlayerViewModelDerivedStates(this)
    val mainPlayerListener = MainPlayerListener(this)
    val adPlayerListener = VideoPlayerListener(this)
    /**
     * Conflated: if an ad request and then a media request are sent before the activity collects,
     * only the media request arrives.
     */
    val playbackRequests = Channel<PlaybackRequest>(Channel.CONFLATED)
    val playbackRequestFlow = playbackRequests.receiveAsFlow()
    /**
     * Conflated: a Released sent by releasePlayer and an Initialized sent by playMedia right after
     * it can reach a slow collector as the Initialized alone.
     */
    val playerLifecycleEvents = Channel<PlayerSession>(Channel.CONFLATED)
    val playerLifecycleEventFlow = playerLifecycleEvents.receiveAsFlow()
    /**
     * releaseAdPlayer sends Released here before it tears the ad player down.
     */
    val adPlayerCommands = Channel<PlayerState>(Channel.CONFLATED)
    val adPlayerCommandFlow = adPlayerCommands.receiveAsFlow()
    /**
     * The lambdas read playerState, playDetail and the clock at each call, so the logger always
     * sees the current media rather than values copied at construction.
     */
    val videoAnalyticLogger = VideoAnalyticLogger(
        repository,
        { playerState },
        mediaController,
        { playDetail.value },
        { System.currentTimeMillis() },
        viewModelScope,
        mediaController::getDuration,
    )
    val playbackSpeedSetting by lazy { PlaybackSpeedState(this) }
    val isControllerVisible = MutableStateFlow(true)
    /** The screen's orientation (Configuration.ORIENTATION_*), set by the activity; 0 while not known. */
    val currentScreenOrientation = MutableStateFlow(0)
    /** A tap on the player hides controllers that are shown. */
    val shouldHideControllersOnTap = MutableStateFlow(true)
    /** The subtitle view was laid out again (emitSubtitleLayoutChange); starts with one event. */
    val subtitleLayoutChanged = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }
    /** A cast device can be reached; set by the activity's cast context. */
    val isCastAvailable = MutableStateFlow(false)
    /** The activity has built its cast session model for the current player. */
    val isCastInitialized = MutableStateFlow(false)
    /** Reported by the cast session: the cast player's play-when-ready. */
    val playWhenReadyFlow = MutableStateFlow(false)
    /** The cast session's view visibility: 0 while the media plays on the cast device, 8 back on the local player. */
    val statusCodeFlow = MutableStateFlow(8)
    val isPiPOn: StateFlow<Boolean> by lazy { pictureInPictureHandler.observeIsInPip() }
    val isPictureInPictureSupported: Flow<Boolean> by lazy { derivedStates.isPictureInPictureEnabledByApp }
    val isLiveVideo: Flow<Boolean> by lazy { playerSourceState.map { it is PlaybackUiModel.LiveUiModel } }
    /** The media has text tracks to show. */
    val shouldBeTextTrackVisible: Flow<Boolean> by lazy {
        mediaController.trackGroupProvider.qualityState.map { it.hasSubtitleTracks }
    }
    /** A badge (seek to zero, skip intro, traffic consumption) is on the player. */
    val hasAnyBadge: Flow<Boolean> by lazy {
        combine(showSeekToZeroBadge, isSkipIntroVisible, trafficConsumptionHelper.uiState) { seekToZero, skipIntro, traffic ->
            seekToZero || skipIntro || traffic !is VisibilityState.Invisible
        }
    }

    /** A video taller than wide, shown in landscape with the controllers: it can be pinched to fill the screen. */
    fun isPortraitVideo(windowSize: WindowSize?, isLive: Boolean, controllersVisible: Boolean, orientation: Int): Boolean =
        windowSize != null && !isLive && controllersVisible &&
            orientation == Configuration.ORIENTATION_LANDSCAPE && windowSize.height > windowSize.width
    /** The activity is resumed (or paused in picture in picture; set by its onResume and onPause); playback runs only then. */
    val activityOnResume = MutableStateFlow(false)
    /** The player was locked (sent after the lock's short wait). */
    val lockEvent = Channel<Unit>(Channel.CONFLATED)
    /** The subtitle track chosen since the player was last ready (empty: none yet). */
    val selectedTrackId = MutableStateFlow<String?>(null)
    /** Overlays over the player (seek thumbnails, background image, a user page or player) that hold playback. */
    val showThumbnail = MutableStateFlow(false)
    val showBackgroundThumbnail = MutableStateFlow(false)
    val showUserLayout = MutableStateFlow(false)
    val showUserPlayer = MutableStateFlow(false)
    /** The id a trailer is cast under. */
    val trailerMediaId = MutableStateFlow("")
    val showGestureGuide = MutableStateFlow(false)
    val showGestureGuideFlow = showGestureGuide.asStateFlow()
    /** Set by the player activity while it lives: answers whether the network is there. */
    var activityProvider: (() -> Any?)? = null
    /** Set by the player activity: shows the no-internet page for a media id. */
    var onCreateCallback: ((Long) -> Unit)? = null
    val isTouchExplorationEnabled = MutableStateFlow(false)
    /** The player activity applies the title's default subtitle and audio once per player. */
    var isSubtitleInitialized = false
    var isOfflineAndWaitingForConnection = false
    /** Kept by the activity's back-stack listener: an episode list or login overlay is showing, and how many pages are open. */
    val overlayVisible = MutableStateFlow(false)
    val currentFragmentsCount = MutableStateFlow(0)
    /** The error page's visibility; the activity's reset of the player state hides it. */
    val isErrorVisible = MutableStateFlow(false)
    /** Set once the user picks a quality. */
    var isQualityChanged = false
    /** Each emission makes the activity pop every page it has open. */
    val clearFragmentsEvent = MutableSharedFlow<Unit>()
    /** Makes the activity apply the subtitle colour and size again. */
    val subtitleStyleRefresh = MutableSharedFlow<Unit>()
    /** A media id and its play detail to start once the network is back (else the no-internet page). */
    val stateNextPlayDetailModelWhenError = MutableSharedFlow<Pair<Long, PlayDetailDataModel?>>()
    /** The next episode's play detail; its caption titles the next-episode button. */
    val nextPlayDetailFlow = MutableStateFlow<PlayDetailDataModel?>(null)
    /** A user interaction that moves on to the current media again. */
    val userInteractionSharedFlow2 = MutableSharedFlow<Unit>()
    /**
     * onIsPlayingChanged reports each playing change to it.
     */
    val playPauseAnimationHandler = PlayPauseAnimationHandler(viewModelScope)

    /** Plays a media id, with its play detail when one is known. */
    fun onPlayRequested(mediaId: Long, model: PlayDetailDataModel?) = loadByPlayModel(mediaId, model)
    /** An audio language the user picked (selectAudioTrack keeps it) wins over the title's default. */
    val isAudioSelectedByUser: Boolean
        get() = !sharedPreferenceManager.prefs.getString("audioSetting", null).isNullOrEmpty()

    /** Without a network the player shows its no-internet page. */
    fun checkNetwork() {
        // emit suspends, so it runs in a coroutine. A SharedFlow without replay loses the value
        // when no collector is subscribed.
        viewModelScope.launch { noInternetConnectionEvent.emit(true) }
    }

    fun pausePlayback() {
        // Does nothing while no main player is attached.
        mediaController.player?.pause()
    }

    /** The centre action button: at the end it starts over, else it plays or pauses. */
    fun onActionButtonClick() {
        // A restart goes through seekTo, so on a live stream the ended state stays as it is.
        if (mediaController.player?.playbackState == Player.STATE_ENDED) seekTo(0L) else togglePlayback()
    }

    /** The start-over badge: plays from the beginning and hides itself. */
    fun seekToZero() {
        // The start-over badge hides through the helper's reset, after the seek is sent.
        seekTo(0L)
        seekToZeroHelper.reset()
    }

    /** The skip-intro badge: jumps to the intro's end and hides itself. */
    fun skipTitration() {
        // The player state's intro end time is used as the seek target. The seek goes through
        // seekTo, so live streams are not moved.
        seekTo(playerState.titrationEndTime)
        hideSkipIntro()
    }

    /** The play button: pauses a playing main player, else plays it. */
    fun togglePlayback() {
        // Does nothing without a player. The choice uses isPlaying, so a player that is buffering
        // with playWhenReady set counts as not playing and is told to play.
        mediaController.player?.let { if (it.isPlaying) it.pause() else it.play() }
    }

    var volumeHideJob: Job? = null

    /** Shows the volume overlay at the given ratio and hides it half a second after the last change. */
    fun showAndHideSoundVolumeWithDelay(volumePercent: Float) {
        volumeState.update { VolumeState.Visible(volumePercent) }
        volumeHideJob?.cancel()
        volumeHideJob = viewModelScope.launch {
            delay(500)
            volumeState.update { VolumeState.Invisible }
        }
    }

    /** A held touch seeks a step forward or back, as a double tap does. */
    fun onHoldForward() = seekHelper.seekByStep(SeekDirection.Forward)

    fun onHoldBackward() = seekHelper.seekByStep(SeekDirection.Backward)

    /** Zoom, brightness, volume and hold-seek gestures work while the controller is not locked; seeking not on ads or live. */
    fun onResizeGesture(): Boolean = !isControllerLocked.value

    fun onSwipeGesture(): Boolean = !isControllerLocked.value

    fun onTapGesture(): Boolean = !isControllerLocked.value

    /**
     * Holding also needs the player to be neither on an ad nor on a live stream
     * (isAdOrLiveStream).
     */
    fun onHoldGesture(): Boolean = !isControllerLocked.value && !isAdOrLiveStream()

    /**
     * Set up at construction: the gesture guide is shown until the profile has seen it, any false
     * from derivedStates.playWhenReady pauses the current main player, and a mini-player restore
     * request pops the back stack.
     */
    init {
        showGestureGuide.update { !profilePreferenceManager.isPlayerGestureGuideShown() }
        derivedStates.playWhenReady.collectLatestInScope(viewModelScope) { canPlay ->
            if (!canPlay) mediaController.player?.pause()
        }
        miniPlayerManager.onRestoreRequest = { popBackStack() }
        // The controller's position ticks (while a player is attached and playing) drive the media questions.
        playerControllerState.positionFlow.collectLatestInScope(viewModelScope) { onTimeChanged(it.position) }
    }

    /**
     * Only a success with at least one converted item sends RelatedMovies. An error logs its
     * status code, and any other result does nothing. The page number, size and other literal
     * arguments are passed to the repository unchanged.
     */
    private suspend fun loadRelatedMedias(mediaId: Long) {
        val categoryId = categoryId ?: return
        val result = repository.fetchRelatedMedias(mediaId, 2, categoryId, 1, 5, userRepository.isKidsMode())
        if (result is APIResult.Success) {
            val relatedMedias = toRelatedMovieUiModels(result.data)
            if (relatedMedias.isNotEmpty()) {
                sendNavigationEvent(PlayerEffect.RelatedMovies(relatedMedias))
            }
        } else if (result is APIResult.Error) {
            // Logging runs inside a try, so a failure while building or sending the info log goes
            // to logException instead of leaving the coroutine.
            val reporter = CompositeLogger.getInstance()
            try {
                val statusCode = result.statusCode
                CompositeLogger.getInstance().logInfo(
                    "fun : loadRelatedMedias/getRelatedMedias, mediaId : $mediaId, status code : " +
                        (statusCode ?: "").toString(),
                )
            } catch (e: Exception) {
                reporter.logException("fun : tryWithReport - exception for report send exception log", e)
            }
        }
    }

    /**
     * Runs the given request and sets the no-internet event to true only for an error. Errors go
     * to handleApiError, and the caller gets null. On success it stores the answer and updates
     * category, media id, caption, movie type, stream type, season and end-credits time, and sets
     * the ad countdown and mid-roll offset when the answer has a commercial URL. It returns the
     * data even when it has no playable path; showBlockingPage stops that case.
     */
    private suspend fun requestPlayDetail(
        request: suspend () -> APIResult<PlayDetailDataModel?>,
    ): PlayDetailDataModel? {
        val result = request()
        // show or hide the no internet connection message
        viewModelScope.launch { noInternetConnectionEvent.emit(result is APIResult.Error) }
        if (result is APIResult.Success) {
            playDetailResponse = result.data
            categoryId = result.data?.media?.categories?.firstOrNull()?.categoryID
            // An answer without a media id keeps the id already in the state.
            updatePlayerState { it.copy(mediaId = result.data?.media?.id ?: it.mediaId) }
            val detail = result.data
            if (detail != null) {
                val firstAbsolutePath = detail.firstAbsolutePath
                if (firstAbsolutePath != null && !firstAbsolutePath.isBlank()) {
                    // Only a detail with a non-blank first path replaces playDetail, so an answer
                    // without a path leaves the previous media's detail in place.
                    playDetail.update { detail }
                }
                val helper = adHelper
                val commercialUrl = detail.commercialUrl
                // Without a commercial URL the countdown and mid-roll offset keep their earlier
                // values; resetPlayer sets both to -1.
                if (commercialUrl != null && !commercialUrl.isBlank()) {
                    val countdownBeforeAdsSec = detail.countdownBeforeAdsSec
                    val countdownConfig = helper.countdownConfig
                    if (countdownBeforeAdsSec != null) {
                        val seconds = countdownBeforeAdsSec.toLong()
                        // Seconds to milliseconds: 5 gives 5000. Zero, a negative value or a
                        // missing one gives -1, which handleCounterBeforeStartAd and the mid-roll
                        // check treat as off.
                        countdownConfig.countdownBeforeAdMs =
                            if (seconds > 0L) TimeUnit.SECONDS.toMillis(seconds) else -1L
                    } else {
                        countdownConfig.countdownBeforeAdMs = -1L
                    }
                    val adsMidRollPlayOffsetInSecond = detail.adsMidRollPlayOffsetInSecond
                    if (adsMidRollPlayOffsetInSecond != null) {
                        val seconds = adsMidRollPlayOffsetInSecond.toLong()
                        // A mid-roll offset of 10 seconds becomes 10000 ms. onPlaybackTimeChanged
                        // starts a break only when the previous position lay within this distance
                        // before the break.
                        helper.midRollOffsetMs = if (seconds > 0L) TimeUnit.SECONDS.toMillis(seconds) else -1L
                    } else {
                        helper.midRollOffsetMs = -1L
                    }
                }
                updatePlayerState { it.copy(mediaCaption = detail.media?.caption.orEmpty()) }
                // The media's type (a purchasable movie plays as a movie), its season, the answer's stream
                // type and end-credits start, which the watch history, the episode controls and pages,
                // the live checks and the end-of-media pages read.
                val mediaType = detail.media?.type ?: ""
                // A purchasable movie is treated as MOVIE. Any type string with no matching entry
                // gives NONE, for which onPlaybackTimeChanged shows no end-of-media overlay.
                val movieType = if (mediaType == MovieType.PURCHASABLE_MOVIE.type) MovieType.MOVIE
                else MovieType.entries.firstOrNull { it.type == mediaType } ?: MovieType.NONE
                // The match is exact and case-sensitive: "live" or a null stream type gives
                // StreamType.None.
                val streamType = when (detail.streamType) { "Live" -> StreamType.Live; "Vod" -> StreamType.Vod; else -> StreamType.None }
                // A missing season becomes -1. The end-credits time is seconds to milliseconds
                // (1500 becomes 1500000), and a missing one becomes -1, which turns off the
                // end-credits overlays and the position reset in preparePlayer.
                updatePlayerState { it.copy(movieType = movieType, streamType = streamType, seasonId = detail.media?.seasonId ?: -1L,
                    movieEndTime = detail.movieEndTime?.let { s -> TimeUnit.SECONDS.toMillis(s) } ?: -1L) }
            }
            return result.data
        } else if (result is APIResult.Error) {
            handleApiError(result)
        }
        return null
    }

    /**
     * True only while casting and the cast media id matches the current source
     * (isCastMediaCurrent).
     */
    fun isCastingCurrentMedia(): Boolean =
        if (isCasting.value) {
            isCastMediaCurrent()
        } else {
            false
        }

    /**
     * Reads the current values of the flows and gives them to shouldUseWideLayout.
     */
    fun isWideLayout(): Boolean =
        shouldUseWideLayout(videoSize.value, isPortrait.value, isCastingCurrentMedia(), adViewVisibility.value)

    /**
     * Builds the main player for a source: the gesture guide is marked once per profile, a track
     * selector is created and the saved audio and subtitle choices are applied, then an ExoPlayer
     * with decoder fallback and 10-second seek increments is built, the listeners are attached,
     * the source is set, the pending seek is applied, and the player is prepared and shown.
     * Initialized is sent to the activity.
     */
    fun playMedia(mediaSource: BaseMediaSource, mediaInfo: DataCastingUiModel?) {
        // Read before releasePlayer clears the old player and its state.
        val playWhenReady = derivedStates.computePlayWhenReady()
        releasePlayer()
        val profilePreferences = profilePreferenceManager
        // The guide key is written right after the UserGuide effect is sent, so each profile sees
        // the guide once. The showGestureGuide flow is not changed here.
        if (!profilePreferences.isPlayerGestureGuideShown()) {
            sendNavigationEvent(PlayerEffect.UserGuide)
            val key = profilePreferences.buildUserKey("PLAYER_GESTURE_GUIDE")
            profilePreferences.profilePrefs.put(key, true)
        }
        val onTrackSelectorCreated: (DefaultTrackSelector) -> Unit = {
            restoreAudioSetting()
            restoreSubtitleSetting()
        }
        val controller = mediaController
        val listener = mainPlayerListener
        val analyticListener = videoAnalyticLogger
        controller.isPlayerAttached.update { false }
        val context = controller.context
        val trackSelector = DefaultTrackSelector(context)
        controller.trackSelector = trackSelector
        // Runs right after the selector is assigned, before any player exists, so the restored
        // audio language and subtitle choice are part of the selector's parameters when the player
        // first selects tracks.
        onTrackSelectorCreated(trackSelector)
        val renderersFactory = DefaultRenderersFactory(context)
        // With fallback on, Media3 tries a lower-priority decoder when the first one fails to
        // initialise.
        renderersFactory.setEnableDecoderFallback(true)
        val builder = ExoPlayer.Builder(context, renderersFactory)
        builder.setTrackSelector(trackSelector)
        builder.setLoadControl(DefaultLoadControl())
        builder.setSeekForwardIncrementMs(10000L)
        builder.setSeekBackIncrementMs(10000L)
        val player = builder.build()
        // The captions come as single WebVTT samples, which Media3's text renderer decodes only in its legacy mode.
        (player.getRenderer(2) as? TextRenderer)?.experimentalSetLegacyDecodingEnabled(true)
        controller.player = player
        player.addListener(listener)
        player.addListener(controller.playerListener)
        player.addAnalyticsListener(analyticListener)
        // The speed set on the controller is applied to each new player; setSpeedUp changes it
        // later.
        player.setMediaSource(mediaSource)
        player.setPlaybackSpeed(controller.playbackSpeed)
        // A pending seek is used once and cleared. For example, setStartPosition(90000) while no
        // player exists stores 90000, and this player starts there; otherwise it starts at 0.
        val pendingSeekPosition = controller.pendingSeekMs
        controller.pendingSeekMs = null
        if (pendingSeekPosition != null) {
            controller.player?.seekTo(pendingSeekPosition)
        } else {
            controller.seekTo(0L)
        }
        // Prepared first, then playWhenReady is set from the value read before the release.
        player.prepare()
        player.playWhenReady = playWhenReady
        if (retryCount > 5) {
            controller.player?.stop()
        }
        playerViewVisibility.update { 0 }
        controller.player?.let {
            playerLifecycleEvents.trySend(PlayerSession.Initialized(it, mediaInfo, mediaSource))
        }
        // The question timer starts again for each new player, after releasePlayer paused the
        // manager.
        mediaQuestionManager.restartQuestionTimer()
    }

    /**
     * When playback has ended, a tap shows the controllers and restarts trailers and movies,
     * leaving other sources at their end. Otherwise a tap toggles the controllers.
     */
    fun onPlayerViewClicked() {
        val player = mediaController.player
        val controllerVisible = isControllerVisible
        if (player != null && player.playbackState == Player.STATE_ENDED) {
            controllerVisible.update { true }
            val source = playerSourceState.value
            if (source is PlaybackUiModel.TrailerUiModel || source is PlaybackUiModel.MovieUiModel) {
                seekTo(0L)
            }
            return
        }
        if (controllerVisible.value) {
            controllerVisible.update { false }
        } else {
            controllerVisible.update { true }
        }
    }

    /**
     * Enabling is refused during an ad, for sources that block it, on a live stream, when no
     * player is playing, and while casting the current media. Disabling always goes through.
     * Vibration only happens on the change from off to on, at twice the speed; turning it off
     * restores the chosen speed.
     */
    fun setSpeedUp(enabled: Boolean) {
        val controller = mediaController
        if (enabled) {
            if (adHelper.currentCreative != null) return
            if (PlayerSourceChecks.blocksSpeedUp(playerSource)) return
            if (PlayerSourceChecks.isLiveStream(playerState)) return
            val player = controller.player
            // A missing player counts as not playing.
            if (if (player != null) !player.isPlaying else true) return
            if (isCastingCurrentMedia()) return
        }
        isSpeedUpActive.update { enabled }
        if (!controller.isSpeedUp && enabled) {
            controller.vibratorHelper.vibrate(2, 50L)
        }
        controller.isSpeedUp = enabled
        if (enabled) {
            controller.player?.setPlaybackSpeed(2.0f)
        } else {
            controller.player?.setPlaybackSpeed(controller.playbackSpeed)
        }
    }

    /** An ad plays or the stream is live. */
    fun isAdOrLiveStream(): Boolean = adHelper.currentCreative != null || PlayerSourceChecks.isLiveStream(playerState)

    /** The device's volume changed: the player shows the mute state the device reports. */
    fun updateDeviceVolume(volume: Int, muted: Boolean) {
        isMuted.update { muted }
    }

    /**
     * Does nothing on a live stream. While casting, the position goes to the cast session and is
     * also sent to the local player.
     */
    fun seekTo(position: Long) {
        if (!PlayerSourceChecks.isLiveStream(playerState)) {
            if (isCasting.value) {
                castSeekEvent.trySend(position)
            }
            mediaController.seekTo(position)
        }
    }

    override fun onLogPlayEvent(eventType: Int) {
        logPlayEvent(eventType)
    }

    /**
     * emit suspends, so it runs in a coroutine.
     */
    fun popBackStack() {
        viewModelScope.launch { popBackStackEvent.emit(Unit) }
    }

    /**
     * Sends the current position as a seek first (which picks the overlay again for that
     * position), then hides the badge no matter what that pass chose.
     */
    override fun hideSkipIntro() {
        mediaController.player?.let { updateSeekPosition(it.currentPosition, -1L) }
        setSkipIntroVisible(false)
    }

    override fun fetchMidRoleAdTagData(timeEvent: TimeEventModel) {
        // Launched so the caller does not wait for the ad request.
        viewModelScope.launch { adHelper.fetchBreakForEvent(timeEvent) }
    }

    /** The time events the main player fires at their positions: the ad breaks scheduled for it and the watched shares. */
    fun updatePlayerEvents(events: MutableList<TimeEventModel>) {
        events.addAll(adHelper.scheduledEvents)
        // onLogPlayEvent reports each share at its position in the media.
        val duration = mediaController.getDuration()
        // The shares are 0, 20, 50 and 80 percent of the duration, each carrying its share as the
        // extra value. With 600000 ms they fire at 0, 120000, 300000 and 480000 ms.
        listOf(0, 20, 50, 80).forEach { events.add(TimeEventModel(duration * it / 100, TimeEvent.PLAY_EVENT, it)) }
    }

    /**
     * Only a positive saved position is used; 0 or -1 leaves the start where it is.
     */
    fun restoreLastPosition() {
        val lastPosition = mediaController.lastPosition.takeIf { it > 0L }
        if (lastPosition != null) {
            setStartPosition(lastPosition)
        }
    }

    /**
     * Sends Released, clears the current ad and timer, and removes both ad listeners before stop
     * and release, so the stop's state change does not reach them. It then forgets the player and
     * hides the ad view.
     */
    fun releaseAdPlayer() {
        adPlayerCommands.trySend(PlayerState.Released)
        val adController = adMediaController
        adController.currentAd = null
        val helper = adHelper
        helper.adTimer.reset()
        val listener = adPlayerListener
        adController.isPlayerAttached.update { false }
        val player = adController.player
        if (player != null) {
            player.removeListener(adController.playerListener)
            player.removeListener(listener)
            player.stop()
            player.release()
        }
        adController.player = null
        helper.adTimer.playing.update { false }
        adViewVisibility.update { 8 }
    }

    override fun reportAnalytics() {
        // Sends the current position through the watch-history logger.
        videoAnalyticLogger.watchHistoryLogger.reportCurrentPosition()
    }

    /**
     * Tears down the main player and its state: the question timer is cancelled when an enabled
     * question is showing, the question manager is paused, Released is sent, the player is stopped
     * and released, and buffering, first frame, selector and tracks are cleared. The traffic badge
     * and the ad timer are also reset, and the next ad break is marked as pending to start.
     */
    fun releasePlayer() {
        val manager = mediaQuestionManager
        if (manager.hasActiveQuestion()) {
            if (manager.questionFlow.value?.isEnabled ?: false) {
                manager.questionTimer.timer?.cancel()
            }
        }
        manager.isPaused = true
        playerLifecycleEvents.trySend(PlayerSession.Released)
        retryCount = 0
        val controller = mediaController
        val listener = mainPlayerListener
        controller.isPlayerAttached.update { false }
        val player = controller.player
        if (player != null) {
            player.removeListener(listener)
            player.stop()
            player.release()
        }
        controller.player = null
        controller.isBuffering.update { false }
        controller.isRenderedFirstFrame.update { false }
        controller.trackSelector = null
        controller.trackGroupProvider.tracks = emptyList()
        val trafficHelper = trafficConsumptionHelper
        trafficHelper.started = false
        trafficHelper.trafficJob?.cancel()
        trafficHelper._uiState.update { VisibilityState.Invisible }
        hasShownTrafficConsumption = false
        val helper = adHelper
        helper.adTimer.reset()
        helper.breakStartPending = true
        adMediaController.currentAd = null
        adViewVisibility.update { 8 }
    }

    /**
     * Sends the ad request to the activity and marks the ad as loading until the ad timer reports
     * a start (adPlayerStateController) or no ad is found. The ad helper gets finishCurrentAd to
     * call when the creative ends.
     */
    fun requestPlayAdvertisement(source: AdPlaybackItem) {
        playbackRequests.trySend(PlaybackRequest.AdPlayRequest(source))
        isAdLoading.update { true }
        val onAdFinished = { finishCurrentAd() }
        val commercialUrl = playDetail.value?.commercialUrl ?: ""
        val mediaId = playerState.mediaId
        adHelper.onCreativeLoaded(commercialUrl, mediaId, onAdFinished)
    }

    /**
     * The JVM name keeps this method apart from the generated setter of the playerSource property,
     * which would otherwise have the same JVM signature. Null is ignored, and any other source is
     * stored and requested again, even one equal to the current source.
     */
    @JvmName("applyPlayerSource")
    fun setPlayerSource(source: PlaybackUiModel?) {
        if (source == null) return
        playerSource = source
        playbackRequests.trySend(PlaybackRequest.MediaRequest(source))
    }

    fun selectSubtitleByLanguage(language: String) {
        // "none" turns subtitles off without searching the tracks.
        if (language == "none") {
            disableSubtitle("media-player-no-subtitle")
            return
        }
        // The first track whose language code matches, ignoring case, is chosen by its index. For
        // sources built by preparePlayer, a match at index 1 selects "1", the language that
        // caption's format carries. No match disables subtitles.
        val index = subtitleTracks().indexOfFirst { track ->
            val languageCode = track.languageCode
            languageCode != null && language.equals(languageCode, ignoreCase = true)
        }
        if (index > -1) {
            selectSubtitle(index.toString())
        } else {
            disableSubtitle("media-player-no-subtitle")
        }
    }

    /**
     * Does nothing when no audio language is saved or the saved value is blank.
     */
    fun restoreAudioSetting() {
        val audio = readPreference<String>(sharedPreferenceManager.prefs, "audioSetting") ?: ""
        if (!audio.isBlank()) {
            selectAudioTrack(audio)
        }
    }

    fun restoreSubtitleSetting() {
        // A missing setting is passed on as an empty string.
        val subtitle = readPreference<String>(sharedPreferenceManager.prefs, "subtitleSetting")
        selectSubtitleByLanguage(subtitle ?: "")
    }

    /**
     * The reified type picks the SharedPreferences getter. Non-String types come back with their
     * defaults (-1, false, -1.0f, -1L) rather than null, and any other type throws.
     */
    private inline fun <reified T> readPreference(preferences: SharedPreferences, key: String): T? {
        val type = T::class
        return when (type) {
            String::class -> preferences.getString(key, null) as T?
            Int::class -> preferences.getInt(key, -1) as T?
            Boolean::class -> preferences.getBoolean(key, false) as T?
            Float::class -> preferences.getFloat(key, -1.0f) as T?
            Long::class -> preferences.getLong(key, -1L) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    fun sendNavigationEvent(event: PlayerEffect) {
        // trySend on the unlimited channel does not suspend, so this can be called from any
        // non-suspending callback.
        navigationEvents.trySend(event)
    }

    override fun onBackPressed() {
        // Ignored while a media question is active. Otherwise the back stack pops and the current
        // position is reported as a seek.
        if (mediaQuestionManager.hasActiveQuestion()) return
        popBackStack()
        mediaController.player?.let { updateSeekPosition(it.currentPosition, -1L) }
    }

    /**
     * Sends a play-event log for movie and local sources only. Player time is the duration in
     * whole seconds, so 125999 ms gives 125. Local sources always log zero times and event type 0.
     * The first event for a new media id resets the stored progress before sending and records the
     * id afterwards.
     */
    fun logPlayEvent(eventType: Int) {
        val playerTime = (mediaController.getDuration() / 1000.0f).toLong()
        val mediaId = playerState.mediaId
        val source = playerSource
        if (source is PlaybackUiModel.MovieUiModel) {
            val log = PlayEventLog()
            log.type = playerState.movieType.type
            log.mediaId = mediaId
            log.mediaTitle = playerState.mediaCaption
            log.playerTime = playerTime
            log.eventType = eventType
            log.watchTime = playerState.watchTime
            val detail = playDetail.value
            if (detail != null) {
                log.categories = detail.media?.categories
            }
            if (analyticsPreferenceManager.getPlay() != mediaId) {
                analyticsPreferenceManager.resetProgress()
                EventLoggerImpl.getInstance().sendEvent(log, -1)
                analyticsPreferenceManager.setPlay(mediaId)
            } else {
                EventLoggerImpl.getInstance().sendEvent(log, -1)
            }
        } else if (source is PlaybackUiModel.LocalStorageUiModel) {
            val log = PlayEventLog()
            log.type = playerState.movieType.type
            log.mediaId = mediaId
            log.mediaTitle = playerState.mediaCaption
            log.playerTime = 0L
            log.eventType = 0
            log.watchTime = 0L
            val detail = playDetail.value
            if (detail != null) {
                log.categories = detail.media?.categories ?: emptyList()
            }
            if (analyticsPreferenceManager.getPlay() != mediaId) {
                analyticsPreferenceManager.resetProgress()
                EventLoggerImpl.getInstance().sendEvent(log, -1)
                analyticsPreferenceManager.setPlay(mediaId)
            } else {
                EventLoggerImpl.getInstance().sendEvent(log, -1)
            }
        }
    }

    /**
     * The JVM name avoids a clash with the generated setter of the startPosition property. A
     * negative position is stored as 0, but the cast session gets the raw value. Only a positive
     * position seeks: the player seeks at once, or the position is kept for playMedia when no
     * player exists, and the start-over badge is fed the position.
     */
    @JvmName("applyStartPosition")
    fun setStartPosition(position: Long) {
        startPosition = position.coerceAtLeast(0L)
        if (isCasting.value) {
            castSeekEvent.trySend(position)
        }
        if (position > 0L) {
            val controller = mediaController
            if (controller.player == null) {
                controller.pendingSeekMs = position
            } else {
                controller.seekTo(position)
            }
            seekToZeroHelper.processPosition(position)
        }
    }

    fun skipAd() {
        val helper = adHelper
        // Only works once the ad timer says the ad is skippable. The skip is tracked only while a
        // creative is set, and the ad is then finished in the same way as a natural end.
        if (helper.adTimer.skippable.value) {
            val mediaId = playerState.mediaId
            val commercialUrl = playDetail.value?.commercialUrl ?: ""
            if (helper.currentCreative != null) {
                val logger = helper.adLogger
                logger.sendCmrTrackingEvent(
                    AdTracking.TrackingEvent.skipped,
                    commercialUrl,
                    logger.adHelper.currentCreative?.adId ?: "",
                    mediaId,
                )
                logger.sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.skip)
            }
            finishCurrentAd()
        }
    }

    /** Without a play detail yet (the live browser's mini-player button) it is fetched first. */
    fun startMiniPlayer(mediaId: Long, size: Size, model: PlayDetailDataModel?) {
        // Runs in a coroutine because the mini-player's play calls are launched here.
        viewModelScope.launch {
            if (model != null) miniPlayerManager.playLive(mediaId, size, model) else miniPlayerManager.fetchPlayInfoAndPlay(mediaId, size)
        }
    }

    /**
     * Handles each content position for movie sources: picks the overlay (skip intro inside the
     * intro window, related movies or series after the end credits, next episode or the
     * last-episode page), acts on it once when it changes, saves the position, and starts a
     * mid-roll break whose window the playback has just crossed. Ad playback, a media id of -1 and
     * non-positive positions skip it.
     */
    fun onPlaybackTimeChanged(position: Long, previousPosition: Long, isAdPlaying: Boolean, isSeek: Boolean) {
        val state = playerState
        val mediaId = state.mediaId
        if (position > 0L && playerSource is PlaybackUiModel.MovieUiModel) {
            if (1L <= position && position < minReportedPosition) {
                minReportedPosition = position
            }
            if (!isAdPlaying && mediaId != -1L) {
                val introStart = state.titrationStartTime
                val introEnd = state.titrationEndTime
                // The intro window includes both ends: with start 30000 and end 90000, positions
                // 30000 through 90000 show the skip-intro overlay. Either end at -1 turns it off.
                if (introStart > -1L && introEnd > -1L && introStart <= position && position <= introEnd) {
                    currentOverlay = PlayerEvent.SkipTitration(MediaPlayerLabelContent())
                } else {
                    val endCreditsPosition = state.movieEndTime
                    // Only after a known end-credits time. A movie gets related movies, an episode
                    // gets the next-episode or last-episode overlay, and any other type is
                    // dismissed.
                    if (endCreditsPosition > 0L && position > 0L && position > endCreditsPosition && mediaId != -1L) {
                        when (state.movieType) {
                            MovieType.MOVIE -> {
                                currentOverlay = PlayerEvent.RelatedMovie(mediaId)
                            }

                            MovieType.EPISODE -> {
                                val seriesPreview = playerState.seriesPreview
                                // Without a series preview the overlay stays as it was. The
                                // next-episode overlay is chosen only once, and only when the
                                // current episode is not the last episode of the last season;
                                // otherwise the last-episode overlay is chosen when isLastEpisode
                                // confirms it.
                                if (seriesPreview != null) {
                                    // Precondition: seriesPreview.seasons must be non-null and
                                    // non-empty, or this throws.
                                    if (currentOverlay !is PlayerEvent.NextEpisode &&
                                        seriesPreview.seasons!!.last().episodes.lastOrNull()?.episodeId != mediaId
                                    ) {
                                        // without a seek, the next-episode overlay is skipped at the very end
                                        val isAtEnd = !isSeek &&
                                            mediaController.getCurrentPosition() >= mediaController.getDuration() - 16
                                        // For a tick with duration 600000 and position 599990 the
                                        // overlay is skipped; a seek to the same position still
                                        // shows it.
                                        if (!isAtEnd) {
                                            currentOverlay = PlayerEvent.NextEpisode(mediaId)
                                        }
                                    } else if (currentOverlay !is PlayerEvent.QuareZa && isLastEpisode()) {
                                        // Chosen once: a later tick keeps the same overlay, so the
                                        // recommended series are loaded once.
                                        currentOverlay = PlayerEvent.QuareZa(mediaId)
                                    }
                                }
                            }

                            else -> {
                                currentOverlay = PlayerEvent.Dismissed
                            }
                        }
                    } else {
                        currentOverlay = PlayerEvent.Dismissed
                    }
                }
                val overlay = currentOverlay
                val currentId = playerState.mediaId
                // Acts only on a change, and records the new overlay before acting on it.
                if (overlay != previousOverlay) {
                    val notifyOverlayChange =
                        !(overlay == PlayerEvent.Dismissed && previousOverlay != PlayerEvent.Dismissed)
                    previousOverlay = overlay
                    when (overlay) {
                        is PlayerEvent.SkipTitration -> setSkipIntroVisible(true)
                        is PlayerEvent.NextEpisode -> {
                            setSkipIntroVisible(false)
                            // The next episode is looked up across all seasons. If none is found,
                            // the earlier nextEpisode stays, but the page is still sent.
                            val episode = findNextEpisode(playerState.seriesPreview, currentId)
                            if (episode != null) {
                                nextEpisode = episode
                            }
                            sendNavigationEvent(PlayerEffect.DisplayNextEpisode(currentId))
                        }

                        is PlayerEvent.RelatedMovie -> {
                            setSkipIntroVisible(false)
                            // Related movies load in a coroutine; the page opens only if the
                            // answer has items.
                            viewModelScope.launch { loadRelatedMedias(currentId) }
                        }

                        is PlayerEvent.QuareZa -> {
                            setSkipIntroVisible(false)
                            viewModelScope.launch { loadRecommendedSeries(currentId) }
                        }

                        else -> {
                            if (notifyOverlayChange) {
                                overlayDismissedEvent.trySend(Unit)
                            }
                            setSkipIntroVisible(false)
                        }
                    }
                }
                viewModelScope.launch { mediaController.lastPosition = position }
                val helper = adHelper
                // mid-roll ad whose offset window was just crossed by the playback
                val midRollEvent: TimeEventModel? =
                    if (helper.midRollOffsetMs > 0L && previousPosition > 0L && previousPosition < position) {
                        helper.scheduledEvents
                            .filter { it.timeEvent == TimeEvent.MIDDLE_ROLE_ADVERTISEMENT }
                            .firstOrNull { event ->
                                val eventTime = event.position
                                val windowStart = eventTime - helper.midRollOffsetMs
                                if (previousPosition <= eventTime && windowStart <= previousPosition && position > eventTime) {
                                    val adBreak = event.extraValue as? AdModel
                                    if (adBreak != null) helper.breakQueue.adModelList.contains(adBreak) else false
                                } else {
                                    false
                                }
                            }
                    } else {
                        null
                    }
                if (midRollEvent != null) {
                    val adBreak = midRollEvent.extraValue as? AdModel
                    if (adBreak != null) {
                        // playAdBreak plays the break now or queues its id when another ad is
                        // running or being looked up.
                        playAdBreak(adBreak)
                    }
                }
                // The watch-history logger gets every position that reaches this point, including
                // ones from seeks.
                videoAnalyticLogger.updateCurrentPosition(position)
            }
        }
    }

    /**
     * Not atomic: the transform reads the plain copy, and the result is written to both the copy
     * and the flow. Two threads calling it at once can lose one update.
     */
    fun updatePlayerState(transform: (PlayingMediaInfo) -> PlayingMediaInfo) {
        val newState = transform(playerState)
        playerState = newState
        playerStateUpdates.update { newState }
    }

    /**
     * Hides the ad counter, logs a seek, and runs the position through onPlaybackTimeChanged with
     * isSeek set, so the overlays follow the new position. Callers pass -1 as the previous
     * position, which rules out a mid-roll start.
     */
    fun updateSeekPosition(position: Long, previousPosition: Long) {
        adCounterVisibility.update { 8 }
        adCounterText.update { "" }
        videoAnalyticLogger.onMediaPlayerEvents(MediaPlayerEventReportType.SEEK)
        onPlaybackTimeChanged(position, previousPosition, adHelper.currentCreative != null, true)
    }

    fun setSkipIntroVisible(visible: Boolean) {
        isSkipIntroVisible.update { visible }
    }

    /**
     * Synchronized on this view model, and so is advertisementMediaConsumer. Its coroutine body
     * runs after the lock is released. A break plays only when ads are allowed and neither a break
     * nor a creative is active. Otherwise its id is queued, and a null break is neither played nor
     * queued.
     */
    @Synchronized
    fun playAdBreak(adBreak: AdModel?) {
        if (canPlayAd) {
            val helper = adHelper
            if (helper.currentBreak == null && helper.currentCreative == null) {
                advertisementMediaConsumer(adBreak?.timeOffset)
                return
            }
        }
        val helper = adHelper
        if (adBreak != null) {
            helper.pendingAdBreakIds.add(adBreak.id)
        }
    }

    /**
     * Acts only while a creative is set and the ad player reports at least 1000 ms of duration (no
     * player gives 0 and is ignored). The state goes to the ad helper, with finish and release
     * callbacks, and then to the ad timer, whose start callback clears the loading flag. States 3
     * and 4 are sent to the activity, and state 1 with a creative still set prepares the ad player
     * again.
     */
    fun adPlayerStateController(state: Int, playWhenReady: Boolean) {
        val adController = adMediaController
        val duration = adController.player?.duration ?: 0L
        val helper = adHelper
        if (helper.currentCreative != null && duration >= 1000L) {
            val commercialUrl = playDetail.value?.commercialUrl ?: ""
            helper.handleAdPlayerState(
                state,
                playerState.mediaId,
                commercialUrl,
                { finishCurrentAd() },
                { releaseAdPlayer() },
            )
            val tracker = helper.adTimer
            val onAdStarted = { isAdLoading.value = false }
            val mediaId = playerState.mediaId
            val trackingUrl = playDetail.value?.commercialUrl ?: ""
            tracker.onPlaybackStateChanged(playWhenReady, state, duration, mediaId, trackingUrl, onAdStarted)
            if (state != 1) {
                if (state == 3 || state == 4) {
                    adPlayerStateChanged.trySend(Unit)
                }
            } else if (helper.currentCreative != null) {
                adController.player?.prepare()
            }
        }
    }

    /**
     * Question ticks are skipped in picture-in-picture and while the current media is cast. The
     * tick time and the main player's position both go to the question manager.
     */
    override fun onTimeChanged(time: Long) {
        if (pictureInPictureHandler.observeIsInPip().value) return
        if (isCastingCurrentMedia()) return
        val position = mediaController.getCurrentPosition()
        mediaQuestionManager.onPlaybackTick(time, position)
    }

    /** Registers the receiver of the picture-in-picture buttons (onCleared closes it) and feeds the PiP its state and whether it may enter. */
    fun setup() {
        // The handler is stopped before observing starts again, so a repeated setup does not stack
        // receivers.
        pictureInPictureHandler.stop()
        viewModelScope.launch { observePipState() }
        viewModelScope.launch { observeAutoEnter() }
    }

    /** The activity's own request to enter picture-in-picture answered; without a configuration an empty one stands. */
    fun updatePipStatusForUtils(isInPictureInPictureMode: Boolean, newConfig: Configuration?) =
        onPipModeChanged(isInPictureInPictureMode, newConfig ?: Configuration())

    /** What the picture-in-picture window asks of the activity. */
    val pipHelper by lazy { PipHelper(this, mediaController) }

    /** Back from picture-in-picture: the controls show again. */
    fun onPipRestored() {
        // Only shows the controllers; the player's state is left as it is.
        isControllerVisible.update { true }
    }

    /** The live browser's page of live channels (its own pagination, in this scope). */
    val liveBrowserManager by lazy { LiveBrowserManager(viewModelScope, repository, null) }

    /** The watched share of the playing video (-1 while its duration is unknown); not kept for ads or live streams. */
    val progressPercent = MutableStateFlow(-1)
    var positionReportJob: Job? = null

    fun updateProgressPercent(percent: Int) {
        // Any value is taken as given, including -1 for an unknown duration.
        progressPercent.update { percent }
    }

    /** The playing video's position goes to the watch-history logger a second after the last change (not for ads or live streams). */
    fun updatePlaybackPositionWithDebounce(currentPosition: Long, currentPercent: Long, isPlayerIsLoading: Boolean, isPlaying: Boolean) {
        // Each call cancels the pending report, so during steady playback only the position of the
        // last call in a quiet second is reported.
        positionReportJob?.cancel()
        positionReportJob = viewModelScope.launch {
            delay(1000)
            videoAnalyticLogger.updateCurrentPosition(currentPosition)
        }
    }

    /** The activity set a new media on playerState: the old media's skip-intro badge goes. */
    fun onPlaybackInfoChanged() {
        setSkipIntroVisible(false)
    }

    override fun onPipModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        // The handler is told first. Entering picture-in-picture then resets the mini-player, and
        // leaving it changes nothing here.
        pictureInPictureHandler.onPipModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            miniPlayerManager.reset()
        }
    }

    override fun showMediaDetail() {
        sendNavigationEvent(PlayerEffect.ShowMediaDetail)
    }

    /**
     * Looks up the ad for an offset in a coroutine, with canPlayAd off until the lookup and its
     * follow-up finish. A found ad is requested. With no ad and an offset other than "end",
     * content resumes: the source is rebuilt or the play detail is prepared again when no player
     * exists, otherwise the question timer restarts and playback continues if allowed.
     * Content-start tracking is sent whenever no ad is found, even for "end".
     */
    @Synchronized
    fun advertisementMediaConsumer(timeOffset: String?) {
        canPlayAd = false
        viewModelScope.launch {
            val adItem = adHelper.getAdForTimeOffset(timeOffset)
            if (adItem != null) {
                requestPlayAdvertisement(adHelper.buildAdPlaybackItem(adItem, adDataSourceFactory))
            } else {
                if (timeOffset != "end") {
                    isAdLoading.update { false }
                    adCounterVisibility.update { 8 }
                    adCounterText.update { "" }
                    playerViewVisibility.update { 0 }
                    val controller = mediaController
                    if (controller.player == null) {
                        // A source that can be restored is sent again as it is. Otherwise the
                        // stored play detail goes through preparePlayer, which rebuilds the
                        // source.
                        if (PlayerSourceChecks.isRestorable(playerSource)) {
                            setPlayerSource(playerSource)
                        } else {
                            preparePlayer(playDetail.value)
                        }
                    } else {
                        mediaQuestionManager.restartQuestionTimer()
                        if (derivedStates.computePlayWhenReady()) {
                            controller.player?.playWhenReady = true
                            videoAnalyticLogger.onMediaPlayerEvents(MediaPlayerEventReportType.PLAY)
                        }
                    }
                }
                val logger = adHelper.adLogger
                val mediaId = playerState.mediaId
                val commercialUrl = playDetail.value?.commercialUrl ?: ""
                val contentStart = AdTracking.TrackingEvent.content_start
                logger.sendAdCreativeTrackingEvent(contentStart)
                logger.sendCmrTrackingEvent(contentStart, commercialUrl, logger.adHelper.currentCreative?.adId ?: "", mediaId)
            }
            canPlayAd = true
        }
    }

    /**
     * The id is saved to preferences and kept on the track provider even when no selector exists
     * yet, so restoreAudioSetting applies it to the next player.
     */
    fun selectAudioTrack(id: String) {
        val trackHelper = mediaController.trackGroupProvider
        val trackSelector = trackHelper.mediaController.trackSelector
        if (trackSelector != null) {
            val builder = trackSelector.buildUponParameters()
            builder.setPreferredAudioLanguages(id)
            trackSelector.setParameters(builder.build())
        }
        trackHelper.language = id
        sharedPreferenceManager.prefs.put("audioSetting", id)
    }

    /**
     * Clears all per-media state before another media: play answer, source, types and end time,
     * the analytics web socket, the series preview, and every part of the ad state (queued ids,
     * break queue, current break and creative, countdown, offsets, fetch jobs), as well as the ad
     * player, the questions, positions and the ping. lastPosition becomes -1, so the next
     * preparePlayer fetches the saved position from the server.
     */
    fun resetPlayer() {
        playDetailResponse = null
        updatePlayerState { it.copy(movieType = MovieType.NONE, streamType = StreamType.None) }
        playerSource = PlaybackUiModel.NoneUiModel.NONE
        updatePlayerState { it.copy(movieEndTime = -1L) }
        playDetail.value = null
        hasShownTrafficConsumption = false
        val logger = videoAnalyticLogger
        logger.isReleased = true
        val webSocket = logger.webSocket
        if (webSocket != null) {
            webSocket.job?.cancel()
            webSocket.job = null
        }
        logger.webSocket = null
        updatePlayerState { it.copy(seriesPreview = null) }
        val helper = adHelper
        helper.pendingAdBreakIds.clear()
        helper.canRequestAd = true
        helper.breakQueue.adModelList.clear()
        helper.currentBreak = null
        helper.setCurrentCreative(null)
        helper.countdownConfig.countdownBeforeAdMs = -1L
        helper.midRollOffsetMs = -1L
        val fetchJobs = helper.breakJobs
        // Each running break fetch is cancelled before the map is cleared, so a late answer cannot
        // fill the cleared queue through a job that is still held here.
        for (entry in fetchJobs.entries) {
            entry.value.cancel(null)
        }
        fetchJobs.clear()
        releaseAdPlayer()
        canPlayAd = true
        adCounterVisibility.update { 8 }
        adCounterText.update { "" }
        nextEpisode = null
        val manager = mediaQuestionManager
        manager.resetQuestionState(false)
        manager.onQuestionDismissed.invoke()
        manager.isQuestionVisible = false
        manager.pendingQuestions.clear()
        manager.questionState.value = null
        manager.campaignId = null
        val controller = mediaController
        controller.lastPosition = -1L
        controller.pendingSeekMs = null
        val zeroHelper = seekToZeroHelper
        zeroHelper.started = false
        zeroHelper.reset()
        startPosition = 0L
        pingHelper.stop()
        zeroHelper.reset()
        isControllerVisible.update { true }
        thumbnailHelper.clear()
    }

    override fun onCloseClicked() {
        // Same steps as the back button: ignored while a question is active, otherwise the back
        // stack pops and the position is reported as a seek.
        if (mediaQuestionManager.hasActiveQuestion()) return
        popBackStack()
        mediaController.player?.let { updateSeekPosition(it.currentPosition, -1L) }
    }

    /**
     * Cancels the periodic watch-history job, then sends one last report of the current position.
     */
    fun stopAnalyticLogger() {
        val logger = videoAnalyticLogger.watchHistoryLogger
        val timer = logger.logJob
        if (timer != null) {
            (timer.job as Job?)?.cancel(null)
            timer.job = null
        }
        logger.logJob = null
        logger.reportCurrentPosition()
    }

    override fun showInternetConsumptionTraffic() {
        // The traffic badge is shown only when consumption is not free, and never for trailers or
        // local files. It runs in a coroutine because the helper's show call is launched here.
        if (!NetworkChecks.isConsumptionFree()) {
            val source = playerSource
            if (source !is PlaybackUiModel.TrailerUiModel && source !is PlaybackUiModel.LocalStorageUiModel) {
                viewModelScope.launch { trafficConsumptionHelper.showInternetConsumptionTraffic() }
            }
        }
    }

    /**
     * Turns renderer 2 back on (the one playMedia treats as the text renderer) and prefers the
     * given language, which for preparePlayer's captions is the caption's index.
     */
    fun selectSubtitle(trackId: String) {
        val trackSelector = mediaController.trackGroupProvider.mediaController.trackSelector
        if (trackSelector != null) {
            val builder = trackSelector.buildUponParameters()
            builder.setRendererDisabled(2, false)
            builder.setPreferredTextLanguage(trackId)
            trackSelector.setParameters(builder.build())
        }
    }

    /**
     * The break's time offset is read before the break may be cleared, so the consumer next looks
     * for an ad at the same offset. With two creatives, finishing the first leaves the break in
     * place; finishing the last sends breakEnd and clears it. The ad player is released before the
     * next lookup starts.
     */
    fun finishCurrentAd() {
        val helper = adHelper
        val timeOffset = helper.currentBreak?.timeOffset
        helper.adTimer.reset()
        val currentAd = helper.currentCreative
        if (currentAd != null) {
            helper.currentBreak?.creativeList?.remove(currentAd)
            val remainingAds = helper.currentBreak?.creativeList
            if (remainingAds.isNullOrEmpty()) {
                helper.adLogger.sentAdGlobalVastTrackingEvent(AdTracking.TrackingEvent.breakEnd)
                helper.currentBreak = null
            }
            helper.setCurrentCreative(null)
        }
        helper.canRequestAd = true
        releaseAdPlayer()
        advertisementMediaConsumer(timeOffset)
    }

    /**
     * Shows the seconds left before a queued break: 4500 ms shows "4", and 800 ms shows "0" and
     * hides it a second later. A countdown for a break no longer in the queue hides the counter,
     * and a non-positive countdown or a value that is not a countdown changes nothing.
     */
    override fun handleCounterBeforeStartAd(timeEvent: TimeEventModel) {
        val countdown = timeEvent.extraValue as? AdCountdown
        if (countdown != null) {
            val remainingMs = countdown.remainingMs.takeIf { it > 0L }
            if (remainingMs != null) {
                val adBreaks = adHelper.breakQueue.adModelList
                val counterText = adCounterText
                val counterVisibility = adCounterVisibility
                if (adBreaks.any { it.id == countdown.adBreakId }) {
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMs)
                    counterText.update { seconds.toString() }
                    counterVisibility.update { 0 }
                    if (seconds < 1L) {
                        viewModelScope.launch {
                            delay(1000L)
                            counterVisibility.update { 8 }
                        }
                    }
                    return
                }
                counterVisibility.update { 8 }
                counterText.update { "" }
            }
        }
    }

    /**
     * -1 when there is no answer, no streams, or no stream with that caption.
     */
    fun streamIndexOf(caption: String?): Int =
        playDetailResponse?.streams?.indexOfFirst { it.caption == caption } ?: -1

    override fun showSkipIntro() {
        // The current position is reported as a seek before the badge is forced visible; both
        // steps run in that order.
        mediaController.player?.let { updateSeekPosition(it.currentPosition, -1L) }
        setSkipIntroVisible(true)
    }

    override fun onAdBreakReached(adBreak: AdModel?) {
        playAdBreak(adBreak)
    }

    /**
     * Online movie and live sources use the track list preparePlayer fills, local files use the
     * local helper's list, and any other strategy has no tracks.
     */
    fun subtitleTracks(): List<TrackDataModel> =
        when (mediaPlayerStrategy) {
            MediaPlayerStrategies.MOVIE, MediaPlayerStrategies.Live -> onlineVideoHelper.subtitleTracks
            MediaPlayerStrategies.LOCAL -> localVideoHelper.trackModels
            else -> emptyList()
        }

    /**
     * Releases both players, clears the question state, closes picture-in-picture, and cancels the
     * scopes of the ad logger, ad timer and thumbnail helper. It also drops the mini-player's
     * references so none of them outlives the view model.
     */
    public override fun onCleared() {
        super.onCleared()
        releasePlayer()
        releaseAdPlayer()
        val manager = mediaQuestionManager
        manager.resetQuestionState(false)
        manager.onQuestionDismissed.invoke()
        manager.isQuestionVisible = false
        manager.pendingQuestions.clear()
        manager.questionState.value = null
        manager.campaignId = null
        pictureInPictureHandler.close()
        val helper = adHelper
        helper.adLogger.scope.cancel(null)
        val tracker = helper.adTimer
        tracker.reset()
        tracker.scope.cancel(null)
        val miniPlayer = miniPlayerManager
        miniPlayer.reset()
        miniPlayer.player = null
        miniPlayer.playDetail = null
        miniPlayer.playerView = null
        val thumbnails = thumbnailHelper
        thumbnails.clear()
        thumbnails.scope.cancel(null)
    }

    /** The subtitle page names a track by its index in subtitleTracks(), which is its caption format's language. */
    fun selectSubtitleByIndex(index: String) {
        // A string that is not a number throws NumberFormatException, and an index outside the
        // list is ignored.
        subtitleTracks().getOrNull(index.toInt())?.let { selectSubtitle(index) }
    }

    /**
     * Turns renderer 2 off and stores the given id as the preferred text language, so turning it
     * back on through selectSubtitle also replaces this value.
     */
    fun disableSubtitle(trackId: String) {
        val trackSelector = mediaController.trackGroupProvider.mediaController.trackSelector
        if (trackSelector != null) {
            val builder = trackSelector.buildUponParameters()
            builder.setRendererDisabled(2, true)
            builder.setPreferredTextLanguage(trackId)
            trackSelector.setParameters(builder.build())
        }
    }

    /**
     * Local and movie sources compare the cast id with the media id, and live sources compare it
     * with the live id. Trailers and other sources never count as cast.
     */
    fun isCastMediaCurrent(): Boolean {
        val castId = sharedPreferenceManager.lastCastedMediaId
        val source = playerSource
        return if (source is PlaybackUiModel.LocalStorageUiModel) {
            castId == currentMediaId.value.toString()
        } else if (source is PlaybackUiModel.MovieUiModel) {
            castId == currentMediaId.value.toString()
        } else if (source is PlaybackUiModel.LiveUiModel) {
            castId == currentLiveId.value
        } else {
            false
        }
    }

    /**
     * && binds tighter than ||, so the casting check applies only to live sources: full-control
     * sources and trailers are enabled even while casting.
     */
    fun isControllerEnabled(): Boolean {
        val source = playerSource
        return PlayerSourceChecks.hasFullControls(source) ||
            source is PlaybackUiModel.TrailerUiModel ||
            source is PlaybackUiModel.LiveUiModel && !isCastingCurrentMedia()
    }

    /**
     * False while there is no series preview or its last season has no episodes.
     */
    fun isLastEpisode(): Boolean {
        val lastEpisode = playerState.seriesPreview?.seasons?.lastOrNull()?.episodes?.lastOrNull()
        return lastEpisode != null && lastEpisode.episodeId == playerState.mediaId
    }

    /**
     * A given play detail is wrapped as a success and still passes through requestPlayDetail, so
     * the state and ad settings are updated without a network call. Only a detail that no page
     * blocks checks its campaign and goes to preparePlayer.
     */
    fun loadByPlayModel(mediaId: Long, model: PlayDetailDataModel?) {
        val request: suspend () -> APIResult<PlayDetailDataModel?> = {
            if (model != null) APIResult.Success(model) else repository.fetchMediaPlay(mediaId, userRepository.isKidsMode())
        }
        viewModelScope.launch {
            val detail = requestPlayDetail(request)
            if (detail != null && !showBlockingPage(detail, mediaId)) {
                mediaQuestionManager.checkCampaign(detail.interactivePlayer?.campaignId)
                preparePlayer(detail)
            }
        }
    }

    /** The play answer's refusals in the order they are checked; the first one opens its page and nothing plays. */
    private fun showBlockingPage(detail: PlayDetailDataModel, mediaId: Long): Boolean {
        // Exactly one effect is sent for the first refusal that matches. The else branch returns
        // false before anything is sent.
        sendNavigationEvent(
            when {
                detail.profilePolicyPlayable == false ->
                    PlayerEffect.ProfilePolicy(detail.profilePolicyTitle.orEmpty(), detail.profilePolicyMessage.orEmpty())
                detail.concurrentValidity == false -> PlayerEffect.ConcurrentIp
                // The login page opens only for a user who is not logged in; a logged-in user
                // passes on to the billing check.
                !userRepository.isLoggedIn() && detail.loginRequired == true -> PlayerEffect.Login(mediaId, detail.media?.type.orEmpty())
                detail.hasBillingAccess == false -> PlayerEffect.BuySubscription(mediaId)
                detail.firstAbsolutePath.isNullOrBlank() -> PlayerEffect.UnknownError
                else -> return false
            }
        )
        return true
    }

    /**
     * Does nothing without a stored play detail, its media id or its type. Movies and purchasable
     * movies start on the movie page, live on the live page, episodes on the episodes page, and
     * other types with none. The request is emitted only when the user is not logged in.
     */
    fun loginUser() {
        val isLoggedIn = userRepository.isLoggedIn()
        val mediaId = playDetail.value?.media?.id ?: return
        val type = playDetail.value?.media?.type ?: return
        val startingPage =
            if (type != com.lanlania.garlador.common.model.MovieType.MOVIE.type &&
                type != com.lanlania.garlador.common.model.MovieType.PURCHASABLE_MOVIE.type
            ) {
                if (type == com.lanlania.garlador.common.model.MovieType.LIVE.type) {
                    StartingPage.Live
                } else if (type == com.lanlania.garlador.common.model.MovieType.EPISODE.type) {
                    StartingPage.Episodes
                } else {
                    null
                }
            } else {
                StartingPage.Movie
            }
        if (!isLoggedIn) {
            viewModelScope.launch { loginRequired.emit(Pair(mediaId, startingPage)) }
        }
    }

    override fun onExitRequested() {
        // Same steps as back and close: ignored during a question, otherwise pop and report the
        // position.
        if (mediaQuestionManager.hasActiveQuestion()) return
        popBackStack()
        mediaController.player?.let { updateSeekPosition(it.currentPosition, -1L) }
    }

    fun onIsPlayingChanged(isPlaying: Boolean) {
        val helper = pingHelper
        if (isPlaying) {
            // Playing starts the ping with the media id and a position reader, and the ping's
            // callback pops the back stack. Pausing cancels only the ping's job.
            helper.start(playerState.mediaId, mediaController::getCurrentPosition) { popBackStack() }
        } else {
            helper.job?.cancel(null)
        }
        playPauseAnimationHandler.playingChanged(isPlaying)
    }

    /**
     * Turns a play detail into a player source. For the StreamType declared first, it picks the
     * stream index by caption and resets the last position. For other stream types it sets the
     * background, traffic type, operator and ping settings, fetches the series preview and the
     * saved position when needed, and drops a saved position past the end credits. Live types get
     * their source from the online helper; other types get a merged source of the video and its
     * caption tracks built here.
     */
    fun preparePlayer(model: PlayDetailDataModel?) {
        val streamType = playerState.streamType
        var onlineSource: PlaybackUiModel.MovieUiModel? = null
        val controller = mediaController
        var mediaId = -1L
        when (streamType.ordinal) {
            0 -> {
                if (model != null) {
                    val id = model.media?.id
                    if (id != null) {
                        mediaId = id
                    }
                    val caption = appMemory.getCaption(mediaId)
                    // The caption stored for this media wins over the answer's default stream. A
                    // caption not found among the streams gives index -1.
                    model.streamIndex = streamIndexOf(caption ?: model.getStreamOrDefault().caption).toLong()
                }
                updatePlayerState { it.copy(mediaCaption = model?.media?.caption.orEmpty()) }
                controller.lastPosition = 0L
            }

            else -> {
                val url = model?.media?.horizontalImageUrl
                if (url != null) {
                    backgroundImageUrl.update { url }
                }
                val trafficHelper = trafficConsumptionHelper
                if (model != null) {
                    val trafficConsumptionType = model.trafficConsumptionType
                    // A traffic type with no match keeps the helper's earlier type.
                    if (trafficConsumptionType == TrafficConsumptionType.HALF_PRICE.value) {
                        trafficHelper.consumptionType = TrafficConsumptionType.HALF_PRICE
                    } else if (trafficConsumptionType == TrafficConsumptionType.FULL_PRICE.value) {
                        trafficHelper.consumptionType = TrafficConsumptionType.FULL_PRICE
                    } else if (trafficConsumptionType == TrafficConsumptionType.FREE.value) {
                        trafficHelper.consumptionType = TrafficConsumptionType.FREE
                    }
                }
                trafficHelper.operatorName = model?.internetProvider ?: ""
                updatePlayerState { it.copy(mediaCaption = model?.media?.caption.orEmpty()) }
                // The preview is fetched only when none is held (resetPlayer clears it) and only
                // for an episode with a positive series id. The answer is matched against
                // playerState as it is when it arrives.
                if (playerState.seriesPreview == null && model != null) {
                    val media = model.media
                    if (media != null) {
                        val type = media.type
                        val isEpisode = if (type != null && !type.isBlank()) {
                            (media.type ?: "") == MovieType.EPISODE.type
                        } else {
                            false
                        }
                        val episodeMedia = media.takeIf { isEpisode }
                            ?.takeIf { (it.seriesId ?: -1) > 0 }
                        val seriesId = episodeMedia?.seriesId
                        if (seriesId != null) {
                            val seriesIdValue = seriesId.toLong()
                            viewModelScope.launch {
                                val result = repository.fetchSeriesPreview(seriesIdValue)
                                if (result is APIResult.Success) {
                                    val preview = result.data?.let { toSeriesPreviewUiModel(it, playerState.mediaId, playerState.seasonId) }
                                    updatePlayerState { it.copy(seriesPreview = preview) }
                                }
                            }
                        }
                    }
                }
                val ping = pingHelper
                ping.stop()
                ping.pingContinue = model?.pingContinue ?: false
                // Seconds to milliseconds: 30 gives 30000, and a missing interval defaults to 60
                // seconds.
                ping.pingIntervalMs = TimeUnit.SECONDS.toMillis(model?.pingIntervalInSecond ?: 60L)
                val state = playerState
                val currentId = state.mediaId
                // Runs when the position is unknown (-1 after resetPlayer). It sets 0 first, so a
                // second call before the answer does not fetch again. A saved 754 seconds becomes
                // 754000 ms and is applied through restoreLastPosition.
                if (currentId != -1L && controller.lastPosition < 0L) {
                    controller.lastPosition = 0L
                    // The server keeps the position in seconds (as the watch history sends it); a
                    // null result leaves lastPosition at 0, and restoreLastPosition then ignores it.
                    viewModelScope.launch {
                        val result = repository.fetchMediaPosition(currentId)
                        if (result is APIResult.Success) {
                            result.data?.let { controller.lastPosition = TimeUnit.SECONDS.toMillis(it.toLong()) }
                            restoreLastPosition()
                        }
                    }
                } else {
                    val lastPosition = controller.lastPosition
                    if (lastPosition > 0L) {
                        val endCreditsPosition = state.movieEndTime
                        // A saved position past the end credits starts over: with the end at
                        // 3000000 and 3100000 saved, playback starts at 0.
                        if (endCreditsPosition > 0L && lastPosition > endCreditsPosition) {
                            controller.lastPosition = 0L
                        }
                    }
                }
            }
        }
        val dataSourceFactory = httpDataSourceFactory
        val currentStreamType = playerState.streamType
        val helper = onlineVideoHelper
        val source: PlaybackUiModel? = when (currentStreamType) {
            StreamType.Live -> helper.createMediaSource(dataSourceFactory, model)
            else -> {
                val subtitleTracks = helper.subtitleTracks
                // The shared list is emptied before each rebuild, so subtitle indices always refer
                // to this media's captions.
                subtitleTracks.clear()
                if (model != null) {
                    val firstAbsolutePath = model.firstAbsolutePath
                    if (firstAbsolutePath != null) {
                        val sources = ArrayList<MediaSource>()
                        sources.add(helper.exoPlayerHelper.createMediaSource(dataSourceFactory, firstAbsolutePath))
                        // Only tracks of kind "captions" become subtitle sources.
                        subtitleTracks.addAll(model.tracks?.filter { it.kind == "captions" } ?: emptyList())
                        // Each caption gets the id "caption:i" and its index as its language,
                        // which is what selectSubtitleByLanguage and selectSubtitle select by. The
                        // subsample offset Long.MAX_VALUE is the value Media3 names
                        // Format.OFFSET_SAMPLE_RELATIVE.
                        subtitleTracks.forEachIndexed { index, track ->
                            val format = Format.Builder()
                                .setId("caption:$index")
                                .setSampleMimeType("text/vtt")
                                .setLanguage(index.toString())
                                .setSubsampleOffsetUs(Long.MAX_VALUE)
                                .build()
                            sources.add(
                                helper.exoPlayerHelper.createSubtitleMediaSource(dataSourceFactory, track.absolutePath.orEmpty(), format),
                            )
                        }
                        // The video source comes first, followed by one source per caption in list
                        // order.
                        val mergingMediaSource = MergingMediaSource(*sources.toTypedArray())
                        val url = model.firstAbsolutePath ?: ""
                        val urlWithoutAudio = model.firstExcludeAudioAbsolutePath ?: ""
                        val caption = model.media?.caption ?: ""
                        val imageUrl = UrlConfig.getStaticBaseUrl() + (model.media?.imageURL ?: "")
                        // The cast info uses the HLS MIME type, with the full path and a path
                        // without audio.
                        val mediaInfo = DataCastingUiModel(url, urlWithoutAudio, caption, imageUrl, "application/x-mpegURL")
                        onlineSource = PlaybackUiModel.MovieUiModel(mergingMediaSource, model, mediaInfo)
                    }
                }
                // Null when there is no model or no first path, and then no source is set.
                onlineSource
            }
        }
        if (source != null) {
            setPlayerSource(source)
        }
    }

    companion object {

        /**
         * The series' seasons, each with the preview's episodes of that season; the playing episode
         * and season are marked. Null captions and images become "".
         */
        fun toSeriesPreviewUiModel(preview: SeriesPreviewReadModel, mediaId: Long, seasonId: Long): SeriesPreviewUiModel =
            SeriesPreviewUiModel(preview.id.toInt(), preview.caption.orEmpty(), preview.seasons.orEmpty().map { season ->
                val episodes = preview.episodes.orEmpty().filter { it.seasonId == season.seasonID }.map { episode ->
                    EpisodePreviewUiModel(
                        episode.id, episode.caption.orEmpty(), episode.imageURL.orEmpty(), episode.shortDescription.orEmpty(),
                        episode.id == mediaId, episode.newEpisode == true,
                        episode.contentPlayAccessType ?: ContentPlayAbleAccessType.None, episode.lastEpisode == true,
                        dubsType = episode.dubsType ?: DubbedType.None,
                    )
                }
                // A season counts as current when its id matches the given season or it holds the
                // current episode.
                SeasonPreviewUiModel(season.seasonID, season.seasonName, episodes, season.seasonID == seasonId || episodes.any { it.isCurrentEpisode })
            })

        fun toRelatedMovieUiModels(medias: List<MediaDataModel>?): ArrayList<RelatedMovieUiModel> {
            // A null list gives an empty result, with null captions and images as "".
            val items: Collection<RelatedMovieUiModel> = medias?.map { item ->
                RelatedMovieUiModel(
                    item.id,
                    item.caption ?: "",
                    item.imageURL ?: "",
                    item.contentPlayAccessType,
                )
            } ?: emptyList()
            return ArrayList(items)
        }

        /** Returns the episode that follows [mediaId] across all seasons, or null. */
        fun findNextEpisode(seriesPreview: SeriesPreviewUiModel?, mediaId: Long): EpisodePreviewUiModel? {
            val seasons = seriesPreview?.seasons ?: return null
            var found = false
            for (season in seasons) {
                for (episode in season.episodes) {
                    // With episodes 10, 11 and 12 and mediaId 11, this returns 12. The last
                    // episode of a season leads to the first episode of the next, and the last
                    // episode overall gives null.
                    val episodeId: Long? = episode.episodeId.takeIf { found }
                    if (episodeId != null) {
                        return episode
                    }
                    if (mediaId == episode.episodeId) {
                        found = true
                    }
                }
            }
            return null
        }

        /**
         * Never wide while casting, in portrait, or when adVisibility is 0. Otherwise the video is
         * wide only when the width-to-height ratio exceeds the limit: 1920x1080 gives 1.78 and is
         * not wide, while 2400x1080 gives 2.22 and is wide. A zero or unknown size is never wide.
         */
        fun shouldUseWideLayout(
            videoSize: WindowSize?,
            isPortrait: Boolean,
            isCasting: Boolean,
            adVisibility: Int,
        ): Boolean {
            var isWide = false
            if (isCasting) return false
            if (isPortrait) return false
            if (adVisibility == 0) return false
            if (videoSize != null) {
                val height = videoSize.height
                if (height != 0) {
                    val width = videoSize.width
                    if (width != 0 && (width.toFloat() / height).toDouble() > 1.8277777777777777) {
                        isWide = true
                    }
                }
            }
            return isWide
        }
    }

    // Members the player's pages use (next episode, episode list, related).

    /** Whether the player plays; the next-episode page stops its countdown on any change. */
    val isPlaying get() = mediaController.isPlayingFlow
}
