/*
 * Pushes one playback position snapshot to the controller UI and, for regular content, to the view
 * model's progress percent and debounced saved position. Text and seek bar are refreshed on every
 * call, while progress and saving depend on the view model's ad/live check.
 */
package com.lanlania.garlador.mobile.videoPlayer

import app.ui.binding.PlayerControllerBinding
import com.lanlania.garlador.mobile.videoPlayer.utils.PositionInfo
import formatting.formatDuration

fun applyPositionInfo(
    binding: PlayerControllerBinding,
    activity: VideoPlayerActivity,
    positionInfo: PositionInfo,
) {
    with(binding) {
        with(activity) {
            // Inside the nested with blocks, unqualified names resolve against the activity first,
            // then the binding.
            timeText.text = formatDuration(positionInfo.position)
            durationText.text = formatDuration(positionInfo.duration)

            // Progress and position saving below are skipped for ads or live streams.
            if (!viewModel.isAdOrLiveStream()) {
                val playing = viewModel.isPlaying.value
                val position = positionInfo.position
                // Watched percentage of the player's duration, -1 when the duration is unknown
                val player = viewModel.mediaController.player
                if (player != null) {
                    val duration = player.duration
                    // The position comes from positionInfo, but the duration comes from the live
                    // player. For example, 30000 ms of 120000 gives 100*30000/120000 = 25, with
                    // Long division truncating. Nothing is sent while mediaController has no
                    // player.
                    viewModel.updateProgressPercent((if (duration > 0L) 100 * position / duration else -1L).toInt())
                }
                // Only positive positions are saved, so a report at 0 never overwrites a stored
                // position.
                if (position > 0L) {
                    viewModel.updatePlaybackPositionWithDebounce(
                        currentPosition = position,
                        currentPercent = -1L,
                        isPlayerIsLoading = playing,
                        isPlaying = false
                    )
                }
            }

            // The seek bar uses positionInfo's own duration and runs even for ads and live
            // streams.
            seekBar.setDuration(positionInfo.duration)
            seekBar.setPosition(positionInfo.position)
            seekBar.setBufferedPosition(positionInfo.bufferedPosition)
        }
    }
}
