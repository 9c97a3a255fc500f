/*
 * Turns the view model's player strategy and cache setting into visibility flows for the settings
 * menu, and passes lock and hide actions back to that view model. Each flow is built lazily on
 * first use, and every later call to its getter returns that same instance. The manager keeps no
 * mutable state of its own.
 */
package com.lanlania.garlador.mobile.setting

import com.lanlania.garlador.common_app.core.MediaPlayerStrategies
import com.lanlania.garlador.common_app.extension.combineFlags
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class PlaybackSettingManager(private val viewModel: VideoPlayerViewModel) {
    private val lockMenuVisible: Flow<Boolean> by lazy {
        val mediaType = viewModel.playerStrategy()
        val isCacheEnable = viewModel.cacheSetting().isEnabled()
        // combine waits until both sources have emitted, then re-evaluates on each change; MOVIE
        // with the flag true yields false, and LOCAL with it false yields true.
        mediaType.combine(isCacheEnable) { type, isEnable ->
            // hidden for trailers, otherwise visible only while the flag is off
            if (type == MediaPlayerStrategies.TRAILER) return@combine false
            !isEnable
        }
    }

    private val playbackSpeedMenuVisible: Flow<Boolean> by lazy {
        viewModel.playerStrategy().map { type ->
            when (type) {
                MediaPlayerStrategies.MOVIE -> true
                MediaPlayerStrategies.Live -> false
                MediaPlayerStrategies.TRAILER -> false
                MediaPlayerStrategies.LOCAL -> true
            }
        }
    }

    private val settingEnabled: Flow<Boolean> by lazy {
        combineFlags(
            playbackSpeedMenuVisible,
            lockMenuVisible
        )
    }

    fun isLockMenuVisible(): Flow<Boolean> {
        return lockMenuVisible
    }

    fun lockState() = viewModel.lockStateFlow()

    fun isPlaybackSpeedMenuVisible(): Flow<Boolean> {
        return playbackSpeedMenuVisible
    }

    fun isSettingEnabled(): Flow<Boolean> {
        return settingEnabled
    }

    fun hideMenu() {
        viewModel.hideMenu()
    }

    fun setLocked(isLocked: Boolean) {
        if (isLocked) {
            viewModel.lock()
        } else {
            viewModel.unlock()
        }
    }
}
