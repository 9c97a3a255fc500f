/*
 * Derives the player settings sheet's state from the view model's strategy flow, playing flag and
 * controller lock flag, and drives entering and leaving the lock. enterLock and exitLock both
 * launch in the view model's scope and share isTransitioning, so an exitLock call made while
 * either coroutine is still running does nothing. uiState folds the lock flag and the two
 * visibility flows into one PlayerSettingUiModel.
 */
package com.lanlania.garlador.mobile.fragments.setting

import androidx.lifecycle.viewModelScope
import com.lanlania.garlador.common_app.core.MediaPlayerStrategies
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlaybackSettingManager(private val viewModel: VideoPlayerViewModel) {

    /**
     * Called with true after the lock event is sent and with false before the lock flag clears;
     * when null, no one is told.
     */
    var onLockChanged: (suspend (Boolean) -> Unit)? = null
    private var isTransitioning = false

    /**
     * True only when the strategy is not TRAILER and playback is paused, e.g. a paused MOVIE gives
     * true and a playing MOVIE gives false.
     */
    val isLockMenuVisible: Flow<Boolean> by lazy {
        viewModel.mediaPlayerStrategyFlow.combine(viewModel.mediaController.isPlayingFlow) { strategies, isPlaying ->
            strategies != MediaPlayerStrategies.TRAILER && !isPlaying
        }
    }

    fun enterLock() {
        with(viewModel) {
            viewModelScope.launch {
                isTransitioning = true
                isControllerLocked.update { true }

                // Keeps isTransitioning true for 500 ms after the flag is set, so exitLock calls
                // in that window return without unlocking.
                delay(500)

                lockEvent.trySend(Unit)
                onLockChanged?.invoke(true)

                isTransitioning = false
            }
        }
    }

    fun exitLock() {
        if (isTransitioning) return

        // Does nothing when the controller is not locked.
        if (viewModel.isControllerLocked.value) {
            with(viewModel) {
                viewModelScope.launch {
                    isTransitioning = true
                    // Listeners hear of the unlock before isControllerLocked turns false.
                    onLockChanged?.invoke(false)
                    isControllerLocked.update { false }
                    isTransitioning = false
                }
            }
        }
    }

    val isPlaybackSpeedMenuVisible: Flow<Boolean> by lazy {
        // Only MOVIE and LOCAL show the speed menu.
        viewModel.mediaPlayerStrategyFlow.map { strategy ->
            when (strategy) {
                MediaPlayerStrategies.MOVIE,
                MediaPlayerStrategies.LOCAL,
                -> true

                MediaPlayerStrategies.Live,
                MediaPlayerStrategies.TRAILER,
                -> false

                MediaPlayerStrategies.NONE -> false
            }
        }
    }

    val uiState: Flow<PlayerSettingUiModel> by lazy {
        // Emits only after all three flows have emitted, then again whenever any of them changes.
        combine(
            viewModel.isControllerLocked,
            isLockMenuVisible,
            isPlaybackSpeedMenuVisible
        ) { isLocked, lockMenuEnable, isPlaybackSpeedEnable ->
            PlayerSettingUiModel(
                isPlaybackSpeedMenuVisible = isPlaybackSpeedEnable,
                isLockEnabled = lockMenuEnable,
                isLocked = isLocked
            )
        }
    }
}
