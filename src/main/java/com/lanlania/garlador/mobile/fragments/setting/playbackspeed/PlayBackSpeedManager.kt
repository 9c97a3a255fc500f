/*
 * Keeps the chosen playback speed in Compose state and sends chosen speeds to the video player.
 * selectSpeed stores the speed first, then applies it only if the view model reports the player
 * ready. If the player is not ready, the state still changes but the player keeps its old speed.
 * Collectors of the snapshot flow receive the selected speed as it changes.
 */
package com.lanlania.garlador.mobile.fragments.setting.playbackspeed

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshotFlow
import com.microsoft.clarity.fp.a
import com.microsoft.clarity.hu.u
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel

class PlayBackSpeedManager(
    private val viewModel: VideoPlayerViewModel
) {
    /**
     * An observable list, so UI that reads it updates when its contents change.
     */
    private val options = mutableStateListOf(
        a(0.5f, "0.5", u.d("0.5x")),
        a(1.0f, "1.0", u.d("1.0x")),
        a(1.25f, "1.25", u.d("1.25x")),
        a(1.5f, "1.5", u.d("1.5x")),
        a(2.0f, "2.0", u.d("2.0x")),
    )
    /**
     * Holds 1.0 until a speed is chosen.
     */
    private val selectedSpeedState = mutableFloatStateOf(1.0f)
    private val selectedSpeedFlow =
        snapshotFlow { getSelectedSpeed() }

    fun getOptions() = options

    fun getSelectedSpeed() = selectedSpeedState.floatValue

    fun getSelectedSpeedFlow() = selectedSpeedFlow

    /**
     * Uses exact float equality, so 1.0f set through setSelectedSpeed matches an option returning
     * 1.0f, but 1.01f marks none.
     */
    fun isSelected(model: a) = model.a() == getSelectedSpeed()

    fun selectSpeed(model: a) {
        setSelectedSpeed(model.a())
        applySpeedToPlayer(model.a())
    }

    /**
     * When the player is not ready this does nothing, and this class never retries later.
     */
    fun applySpeedToPlayer(speed: Float) {
        if (viewModel.isPlayerReady()) {
            viewModel.mediaPlayer.setSpeed(speed)
        }
    }

    /**
     * Changes only the state; the player is untouched unless applySpeedToPlayer is also called.
     */
    fun setSelectedSpeed(speed: Float) {
        selectedSpeedState.floatValue = speed
    }
}
