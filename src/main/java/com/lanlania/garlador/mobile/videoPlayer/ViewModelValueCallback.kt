/*
 * Holds two function objects for the player. ViewModelValueCallback takes a volume coefficient,
 * hides the player controls, shows the volume overlay and restarts its hide timer.
 * StreamTypeUpdater copies a PlaybackInfo, setting its stream type from an API result.
 */
package com.lanlania.garlador.mobile.videoPlayer

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.media.PlayDetailDataModel
import com.lanlania.garlador.mobile.ui.volume_brightness.VolumeState
import com.lanlania.garlador.player_common.models.StreamType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import playback.PlaybackInfo

internal class ViewModelValueCallback(
    private val activity: VideoPlayerActivity
) : (Float) -> Unit {
    override fun invoke(coefficient: Float) {
        val activity = activity

        // Without a binding the call does nothing: neither the overlay state nor the timer
        // changes.
        if (activity.binding == null) {
            return
        }

        activity.binding?.playerControls?.controller?.hide()

        val model = activity.getViewModel()

        // מעדכנת ל־Visible עם מקדם חדש
        model.volumeState.update {
            // The coefficient is clamped to 0..1, e.g. 1.3f shows as 1f and -0.2f as 0f.
            VolumeState.Visible(coefficient.coerceIn(0f, 1f))
        }

        // כיבוי הטיימר הקודם (אם היה) כדי לא לדרוס
        model.volumeHideJob?.cancel()

        // מפעילה מחדש את הטיימר
        model.volumeHideJob = model.viewModelScope.launch {
            model.showAndHideBrightnessVolumeWithDelay()
        }
    }
}

internal class StreamTypeUpdater(
    private val result: APIResult.Success<out PlayDetailDataModel?>
) : (PlaybackInfo) -> PlaybackInfo {
    override fun invoke(info: PlaybackInfo): PlaybackInfo {
        // Matching is exact and case-sensitive: "live", an unknown value or null data all give
        // StreamType.None, and only streamType changes in the copy.
        val streamType = result.data?.streamType
        // maps the stream type reported by the API onto the player's type
        return info.copy(
            streamType = when (streamType) {
                "Live" -> StreamType.Live
                "Vod" -> StreamType.Vod
                else -> StreamType.None
            }
        )
    }
}
