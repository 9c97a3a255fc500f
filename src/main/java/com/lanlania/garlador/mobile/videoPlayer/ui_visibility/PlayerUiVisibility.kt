/*
 * Turns the video player view model's state flows into what the player UI should show. This covers
 * enabled playback buttons, the bottom button list, single visibility flags, the controller
 * visibility mode, subtitle padding and badge visibility. Each property is a lazily created Flow,
 * built on first access, that combines view-model flows and recomputes whenever any input emits.
 * Because `combine` waits for every input to emit once, a property emits nothing until all its
 * sources have produced a value. The only stored state is the view model, and
 * `bottomControllersVisibility` filters the output of `bottomControllers`.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility

import app.player.badges.PlayerBadgesVisibility
import app.compose.screens.PlayerControlButton
import com.lanlania.garlador.common_app.core.MediaPlayerStrategies
import com.lanlania.garlador.mobile.videoPlayer.SeekState
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.mobile.videoPlayer.model.MovieType
import com.lanlania.garlador.mobile.videoPlayer.utils.VisibilityMode
import com.lanlania.garlador.player_common.models.StreamType
import controls.ControlsState
import controls.PlaybackMode
import player.model.PlaybackUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Holds no mutable state, so every value below is derived on demand from the view model's flows.
 */
class PlayerUiVisibility(
    val viewModel: VideoPlayerViewModel,
) {
    /**
     * Decides which of play, forward and backward are enabled, and whether the playback mode is
     * active, from media, buffering, player strategy and seek state.
     */
    val playbackControllersVisibility: Flow<ControlsState> by lazy {
        with(viewModel) {
            combine(
                playerStateFlow,
                isBuffering,
                mediaPlayerStrategyFlow,
                seekHelper.seekState
            ) { media, isBuffering, strategies, seekState ->
                when {
                    // With no player strategy, every button is disabled and the mode is Inactive,
                    // whatever the buffering or seek state.
                    strategies == MediaPlayerStrategies.NONE -> ControlsState(
                        playButtonEnabled = false,
                        forwardButtonEnabled = false,
                        backwardButtonEnabled = false,
                        mode = PlaybackMode.Inactive,
                    )

                    else -> {
                        // A null media counts as not live, so seeking buttons stay available when
                        // nothing is loaded.
                        val isLive = media?.streamType == StreamType.Live

                        // Buffering or an active seek disables all three buttons, while a live
                        // stream disables only forward and backward. For example, live media that
                        // is not buffering or seeking gives play enabled and both skip buttons
                        // disabled.
                        ControlsState(
                            playButtonEnabled = seekState.active.not() && isBuffering.not(),
                            forwardButtonEnabled = isLive.not() && seekState.active.not() && isBuffering.not(),
                            backwardButtonEnabled = isLive.not() && seekState.active.not() && isBuffering.not(),
                            mode = if ((seekState is SeekState.NotSeeking || seekState is SeekState.TimeBarSeek) && !isLive) {
                                // Only NotSeeking and TimeBarSeek leave the mode active; any
                                // other seek state, or a live stream, gives Inactive. Visibility
                                // is not animated while buffering.
                                PlaybackMode.PlaybackModeActive(
                                    animateVisibility = isBuffering.not(),
                                )
                            } else {
                                PlaybackMode.Inactive
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the full bottom button list from track availability, the current media, the playback
     * source model and the mute flag, before any orientation or lock filtering.
     */
    val bottomControllers: Flow<List<PlayerControlButton>> by lazy {
        with(viewModel) {
            combine(
                mediaController.trackGroupProvider.qualityState,
                playerStateFlow,
                playerSourceState,
                isMuted,
            ) { mediaTrackState, media, moviePlayDetail, isMuted ->
                val isSeriesDetail = media != null && moviePlayDetail is PlaybackUiModel.MovieUiModel
                // Series data is read only when the source is a MovieUiModel and media exists;
                // otherwise both episode-navigation buttons are off.
                val selectedSeries = if (isSeriesDetail) media?.seriesPreview else null

                // Only the first episode of the first season is checked, so a previous episode is
                // offered whenever the current media id differs from that episode's id. A series
                // whose first season has no episodes offers no previous button.
                val firstEpisode = selectedSeries?.seasons?.firstOrNull()?.episodes?.getOrNull(0)
                val hasPreviousEpisode = firstEpisode != null && media?.mediaId != firstEpisode.episodeId

                // A next episode is offered unless the current media id equals the id of the last
                // episode of the last season.
                val hasNextEpisode = if (selectedSeries != null) {
                    // Without a last episode the id falls back to -1, which never equals a Long id.
                    val lastEpisodeId: Number =
                        selectedSeries.seasons?.lastOrNull()?.episodes?.lastOrNull()?.episodeId ?: -1
                    media?.mediaId != lastEpisodeId
                } else {
                    false
                }

                // The series browser needs both series detail and an EPISODE movie type; a LIVE
                // type does not depend on the source model.
                val isEpisode = isSeriesDetail && media?.movieType == MovieType.EPISODE
                val isLive = media?.movieType == MovieType.LIVE

                // Buttons are added in a fixed order: quality, subtitle, audio, series browser,
                // next, previous, then the two live buttons. Consumers receive them in that order.
                buildList {
                    if (mediaTrackState.hasQualityTracks) {
                        // The quality button carries the chosen quality and the auto flag, so a
                        // change in either emits a new list.
                        add(PlayerControlButton.VideoQuality(mediaTrackState.chosenQuality, mediaTrackState.isAuto))
                    }
                    if (mediaTrackState.hasSubtitleTracks) {
                        add(PlayerControlButton.Subtitle)
                    }
                    if (mediaTrackState.hasAudioTracks) {
                        add(PlayerControlButton.Audio)
                    }
                    if (isEpisode) {
                        add(PlayerControlButton.SeriesBrowser)
                    }
                    if (hasNextEpisode) {
                        add(PlayerControlButton.NextEpisode)
                    }
                    if (hasPreviousEpisode) {
                        add(PlayerControlButton.PreviousEpisode)
                    }
                    if (isLive) {
                        add(PlayerControlButton.LiveBrowser)
                    }
                    // Live media always adds both the live browser and the blinking indicator, and
                    // the indicator carries the current mute state.
                    if (isLive) {
                        add(PlayerControlButton.LiveBlinking(isMuted))
                    }
                }
            }
        }
    }

    /**
     * Removes buttons from `bottomControllers` without reordering them. In portrait, any button
     * with `isShownInPortrait` false is dropped; while locked, any button with
     * `isHiddenWhenLocked` true is dropped. Both rules apply together.
     */
    val bottomControllersVisibility: Flow<List<PlayerControlButton>> by lazy {
        with(viewModel) {
            combine(
                bottomControllers,
                isPortrait,
                isControllerLocked,
            ) { controllers, isPortrait, isLocked ->
                controllers.filterNot {
                    (isPortrait && it.isShownInPortrait.not()) || (isLocked && it.isHiddenWhenLocked)
                }
            }
        }
    }

    /**
     * Labels show only while neither the controllers nor the thumbnail are visible.
     */
    val labelsVisibility: Flow<Boolean> by lazy {
        with(viewModel) {
            combine(
                isControllerVisible,
                showThumbnail,
            ) { areControllersVisible, thumbnailVisible ->
                areControllersVisible.not() && thumbnailVisible.not()
            }
        }
    }

    /**
     * The footer hides whenever a seek is in progress.
     */
    val footerVisibility: Flow<Boolean> by lazy {
        viewModel.seekHelper.seekStateValues.map { isSeeking ->
            isSeeking.not()
        }
    }

    /**
     * Shown only when controllers are hidden and the screen is not in portrait.
     */
    val backButtonVisibility: Flow<Boolean> by lazy {
        with(viewModel) {
            combine(
                isControllerVisible,
                isPortrait,
            ) { areControllersVisible, isPortrait ->
                areControllersVisible.not() && isPortrait.not()
            }
        }
    }

    /**
     * Shown only in portrait with controllers hidden and no current ad creative.
     */
    val settingButtonVisibility: Flow<Boolean> by lazy {
        with(viewModel) {
            combine(
                isControllerVisible,
                adHelper._currentCreativeFlow,
                isPortrait,
            ) { areControllersVisible, currentAdCreative, isPortrait ->
                areControllersVisible.not() && currentAdCreative == null && isPortrait
            }
        }
    }

    /**
     * PiP always hides the cast icon; otherwise it follows cast availability.
     */
    val castIconVisibility: Flow<Boolean> by lazy {
        with(viewModel) {
            combine(
                isCastAvailable,
                isPiPOn,
            ) { isCastAvailable, isPipOn ->
                if (isPipOn) false else isCastAvailable
            }
        }
    }

    /**
     * Hidden while casting even if picture-in-picture is supported.
     */
    val pictureInPictureButtonVisibility: Flow<Boolean> by lazy {
        with(viewModel) {
            combine(
                isPictureInPictureSupported,
                isCasting,
            ) { isPictureInPictureSupported, isCasting ->
                isPictureInPictureSupported && isCasting.not()
            }
        }
    }

    /**
     * Mirrors `footerVisibility`: the shadow is dropped while seeking.
     */
    val controllerShadow: Flow<Boolean> by lazy {
        viewModel.seekHelper.seekStateValues.map { isSeeking ->
            isSeeking.not()
        }
    }

    /**
     * Also hides the header during a seek, matching the footer and the shadow.
     */
    val controllerHeaderVisibility: Flow<Boolean> by lazy {
        with(viewModel) {
            seekHelper.seekStateValues.map { isSeeking ->
                isSeeking.not()
            }
        }
    }

    /**
     * Chooses how the controllers behave. An orientation of 0, a locked controller or a playing ad
     * forces AlwaysHide. Otherwise PiP or casting gives AlwaysVisible, and anything else gives
     * Normal with auto-hide driven by `shouldHideControllersOnTap`.
     */
    val controllerVisibilityMode: Flow<VisibilityMode> by lazy {
        with(viewModel) {
            val alwaysVisible = combine(
                isPiPOn,
                isCasting,
            ) { isPipOn, isCasting ->
                isPipOn || isCasting
            }
            // Lock, orientation and ad checks come before `alwaysVisible`, so PiP or casting
            // cannot override them.
            combine(
                isControllerLocked,
                currentScreenOrientation,
                alwaysVisible,
                adHelper.adTimer.playing,
                shouldHideControllersOnTap,
            ) { isLocked, currentScreenOrientation, alwaysVisible, isAdPlaying, shouldHideControllersOnTap ->
                if (currentScreenOrientation != 0 && isLocked.not() && isAdPlaying.not()) {
                    if (alwaysVisible) {
                        VisibilityMode.AlwaysVisible
                    } else {
                        VisibilityMode.Normal(autoHide = shouldHideControllersOnTap)
                    }
                } else {
                    VisibilityMode.AlwaysHide
                }
            }
        }
    }

    /**
     * The ad player UI is shown exactly when the controllers are hidden.
     */
    val onAdPlayerUiVisibility: Flow<Boolean> by lazy {
        with(viewModel) {
            isControllerVisible.map { areControllersVisible ->
                areControllersVisible.not()
            }
        }
    }

    /**
     * The main player UI needs no ad playing and an orientation other than 0, the same conditions
     * that keep `controllerVisibilityMode` out of AlwaysHide apart from the lock.
     */
    val onMainPlayerUiVisibility: Flow<Boolean> by lazy {
        with(viewModel) {
            combine(
                adHelper.adTimer.playing,
                currentScreenOrientation,
            ) { isAdPlaying, currentScreenOrientation ->
                isAdPlaying.not() && currentScreenOrientation != 0
            }
        }
    }

    /**
     * The value from `subtitleLayoutChanged` is ignored and used only as a trigger, so a layout
     * change re-emits the padding.
     */
    val subtitlePadding: Flow<Int> by lazy {
        with(viewModel) {
            combine(
                isControllerVisible,
                isPiPOn,
                subtitleLayoutChanged,
            ) { areControllersVisible, isPipOn, _ ->
                when {
                    // PiP takes priority, giving 15 even when controllers are visible. Visible
                    // controllers give 64 and hidden ones give 32.
                    isPipOn -> 15
                    areControllersVisible -> 64
                    else -> 32
                }
            }
        }
    }

    /**
     * The static back button needs no ad and hidden controllers, checked first in that order. It
     * then needs an orientation other than 0, plus either a visible text track or no badge.
     */
    val staticBackButtonVisibility: Flow<Boolean> by lazy {
        with(viewModel) {
            combine(
                isControllerVisible,
                currentScreenOrientation,
                shouldBeTextTrackVisible,
                hasAnyBadge,
                adHelper.adTimer.playing,
            ) { areControllersVisible, currentScreenOrientation, shouldBeTextTrackVisible, hasAnyBadge, isAdPlaying ->
                if (isAdPlaying) return@combine false
                if (areControllersVisible) return@combine false
                currentScreenOrientation != 0 && (shouldBeTextTrackVisible || hasAnyBadge.not())
            }
        }
    }

    /**
     * A thumbnail needs at least one seek thumbnail and no playing ad, and then shows while
     * controllers are visible or a seek is active.
     */
    val showThumbnail: Flow<Boolean> by lazy {
        with(viewModel) {
            combine(
                isControllerVisible,
                seekHelper.seekStateValues,
                adHelper.adTimer.playing,
                seekThumbnails,
            ) { areControllersVisible, isSeeking, isAdPlaying, thumbnails ->
                thumbnails.isNotEmpty() && isAdPlaying.not() && (areControllersVisible || isSeeking)
            }
        }
    }

    /**
     * PiP hides the pinch icon; otherwise `isPortraitVideo` decides from video size, live flag,
     * controller visibility and orientation.
     */
    val pinchIconVisibility: Flow<Boolean> by lazy {
        with(viewModel) {
            combine(
                videoSize,
                isLiveVideo,
                isControllerVisible,
                currentScreenOrientation,
                isPiPOn,
            ) { windowSize, isLiveVideo, areControllersVisible, currentScreenOrientation, isPipOn ->
                if (isPipOn) {
                    false
                } else {
                    isPortraitVideo(windowSize, isLiveVideo, areControllersVisible, currentScreenOrientation)
                }
            }
        }
    }

    /** The "skip to start" badge at the top of the player: shown while the seek-to-zero badge is offered. */
    val isTopBadgeVisible: Flow<Boolean> get() = viewModel.showSeekToZeroBadge

    /**
     * The seek-to-zero badge follows controller visibility, while skip-intro and
     * network-consumption visibility pass straight through from their source flows.
     */
    val badgeVisibility: Flow<PlayerBadgesVisibility> by lazy {
        combine(
            viewModel.isSkipIntroVisible,
            viewModel.trafficConsumptionHelper.uiState,
            viewModel.isControllerVisible,
        ) { skipTitration, networkConsumption, areControllersVisible ->
            PlayerBadgesVisibility(
                seekToZero = areControllersVisible,
                skipTitration = skipTitration,
                networkConsumption = networkConsumption
            )
        }
    }
}
