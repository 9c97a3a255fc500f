/*
 * Derives playback and picture-in-picture state from the view model's flows. playWhenReady
 * combines overlay, lifecycle and seek flags, then recomputes its value through
 * computePlayWhenReady. The casting, PiP-enabled and PiP-actions values are StateFlows. Each is
 * built on first access and shared in viewModelScope from its first collector onward.
 * isPictureInPictureEnabledByApp is built on the casting flow, so collecting it also starts that
 * flow.
 */
package com.lanlania.garlador.mobile.videoPlayer

import androidx.lifecycle.viewModelScope
import com.lanlania.garlador.common_app.core.MediaPlayerStrategies
import com.lanlania.garlador.mobile.picture_in_picture.PipState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import player.model.PlaybackUiModel

/**
 * Holds no state apart from its lazily built flows, and reads every input from the given view
 * model.
 */
class VideoPlayerViewModelDerivedStates(
    private val viewModel: VideoPlayerViewModel
) {

    /**
     * This is a cold Flow, not a StateFlow. Each collector runs its own combine, which emits
     * nothing until all seven sources have emitted once.
     */
    val playWhenReady by lazy {
        // The lambda ignores the combined values and re-reads each source's current value. The
        // combine only triggers a recomputation whenever any source emits.
        combine(
            viewModel.showGestureGuide,
            viewModel.showThumbnail,
            viewModel.showBackgroundThumbnail,
            viewModel.activityOnResume,
            viewModel.seekHelper.seekState.map { it.active },
            viewModel.showUserLayout,
            viewModel.showUserPlayer
        ) { computePlayWhenReady() }
    }

    /**
     * Can also be called directly, and gives the same answer the flow emits for the same state.
     * Example: with the guide hidden, the activity resumed and every other flag false, it returns
     * true; any one overlay or seek shown makes it false.
     */
    fun computePlayWhenReady(): Boolean {
        val isPlayRequested = !viewModel.showGestureGuide.value
        val showThumbnail = viewModel.showThumbnail.value
        val showBackgroundThumbnail = viewModel.showBackgroundThumbnail.value
        val activityOnResume = viewModel.activityOnResume.value
        val isSeeking = viewModel.seekHelper.seekState.value.active
        val showUserLayout = viewModel.showUserLayout.value
        val showUserPlayer = viewModel.showUserPlayer.value

        // Play only when playing is requested (a started play, held while the gesture guide shows) and
        // the activity is resumed, with no thumbnail, seek or user overlay showing.
        return isPlayRequested &&
                !showThumbnail &&
                !showBackgroundThumbnail &&
                activityOnResume &&
                !isSeeking &&
                !showUserLayout &&
                !showUserPlayer
    }

    /**
     * Until the combine first emits, the value is false.
     */
    private val isCastingCurrentMovie by lazy {
        combine(
            viewModel.isCasting,
            viewModel.playerSourceState,
            viewModel.trailerMediaId,
            viewModel.currentMediaId,
            viewModel.castMediaId
        ) { isCastEnabled, playbackModel, trailerMediaId, currentMediaId, castingMediaId ->
            if (!isCastEnabled) {
                // When casting is off, the result is false whatever the ids are.
                false
            } else {
                // Live and movie models compare the cast id with currentMediaId as a string, so 42
                // matches "42". Trailers compare it with trailerMediaId, and any other model gives
                // false.
                when (playbackModel) {
                    is PlaybackUiModel.LiveUiModel -> castingMediaId == currentMediaId.toString()

                    is PlaybackUiModel.MovieUiModel -> castingMediaId == currentMediaId.toString()

                    is PlaybackUiModel.TrailerUiModel -> castingMediaId == trailerMediaId

                    else -> false
                }
            }
        }.stateIn(viewModel.viewModelScope, SharingStarted.Lazily, false)
    }

    /**
     * Returns the private flow typed read-only as StateFlow.
     */
    @JvmName("castingCurrentMovie")
    fun isCastingCurrentMovie(): StateFlow<Boolean> = isCastingCurrentMovie


    /**
     * PiP is allowed only for movie, live or local strategies, and only while the current media is
     * not being cast. The value is false until the first emission.
     */
    val isPictureInPictureEnabledByApp by lazy {
        combine(
            viewModel.mediaPlayerStrategyFlow,
            isCastingCurrentMovie
        ) {
            strategy,
            isCasting ->
            when (isCasting) {
                // Casting the current media turns PiP off whatever the strategy is.
                true -> false
                else -> when (strategy) {
                    // This when has no else branch, so adding a strategy means adding a case here.
                    MediaPlayerStrategies.TRAILER -> false
                    MediaPlayerStrategies.MOVIE -> true
                    MediaPlayerStrategies.Live -> true
                    MediaPlayerStrategies.LOCAL -> true
                    MediaPlayerStrategies.NONE -> false
                }
            }
        }.stateIn(viewModel.viewModelScope, SharingStarted.Lazily, false)
    }

    /**
     * The value stays IdleState until all four sources have emitted.
     */
    val pipRemoteActionsMode by lazy {
        combine(
            viewModel.mediaController.isPlayingFlow,
            viewModel.mediaPlayerStrategyFlow,
            viewModel.adViewVisibility,
            viewModel.adHelper.adTimer.playing
        ) { isPlaying: Boolean, strategies: MediaPlayerStrategies, mode: Int, isAdPlaying: Boolean ->
            when (mode) {
                // A mode of 0 overrides strategy and player state, and reports only whether the ad
                // timer is playing.
                0 -> PipState.AdState(isAdPlaying)

                else -> when (strategies) {
                    // Without that mode, none and trailer map to idle. Movie and local map to
                    // normal, and live maps to live, each with the controller's playing flag.
                    MediaPlayerStrategies.NONE -> PipState.IdleState
                    MediaPlayerStrategies.TRAILER -> PipState.IdleState
                    MediaPlayerStrategies.MOVIE -> PipState.NormalState(isPlaying)
                    MediaPlayerStrategies.Live -> PipState.LiveState(isPlaying)
                    MediaPlayerStrategies.LOCAL -> PipState.NormalState(isPlaying)
                }
            }
        }.stateIn(viewModel.viewModelScope, SharingStarted.Lazily, PipState.IdleState)
    }

}
