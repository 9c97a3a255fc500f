/*
 * Holds the playback speed options and the current choice, both as Compose state. A choice updates
 * the float state, persists the speed outside ads and live streams, and re-flags the list so
 * exactly the matching option shows as selected. Observers can also follow the speed through
 * selectedSpeedFlow.
 */
package com.lanlania.garlador.mobile.fragments.setting.playbackspeed

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshotFlow

import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel

import prefs.put
import zb.toUiText

class PlaybackSpeedState(
    val viewModel : VideoPlayerViewModel
) {
    /**
     * The option flagged as selected here (1.0) must agree with the initial selectedSpeed of 1F.
     */
    val speeds = mutableStateListOf(
        PlayBackSpeedUiModel(0.5F, key = "0.5", title = "0.5x".toUiText(), isSelected = false),
        PlayBackSpeedUiModel(1F, key = "1.0", title = "1.0x".toUiText(), isSelected = true),
        PlayBackSpeedUiModel(1.25F, key = "1.25", title = "1.25x".toUiText(), isSelected = false),
        PlayBackSpeedUiModel(1.5F, key = "1.5", title = "1.5x".toUiText(), isSelected = false),
        PlayBackSpeedUiModel(2F, key = "2.0", title = "2.0x".toUiText(), isSelected = false)
    )

    val selectedSpeed = mutableFloatStateOf(1F)

    /**
     * snapshotFlow emits the value each time selectedSpeed changes, skipping repeats of the same
     * value.
     */
    val selectedSpeedFlow = snapshotFlow { selectedSpeed.floatValue }

    fun onChooseSpeed(uiModel: PlayBackSpeedUiModel) {
        val newSelectedSpeed = uiModel.speed
        selectedSpeed.floatValue = newSelectedSpeed
        // The chosen speed is saved under LAST_PLAYBACK_CAST_SPEED unless an ad or a live stream
        // plays.
        if (!viewModel.isAdOrLiveStream()) {
            viewModel.sharedPreferenceManager.prefs.put("LAST_PLAYBACK_CAST_SPEED", newSelectedSpeed)
        }
        // Each item is replaced with a copy rather than edited, so the list records the change and
        // the UI recomposes. For example, choosing 1.5 sets index 3 to true and every other index
        // to false. A speed not found in the list would leave no option selected.
        for (i in 0 until speeds.size) {
            val item = speeds[i]
            speeds[i] = item.copy(isSelected = item.speed == newSelectedSpeed)
        }
    }
}
