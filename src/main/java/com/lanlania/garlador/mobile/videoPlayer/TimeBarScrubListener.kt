/*
 * Sends time-bar scrubbing to the view model's seek helper and shows the scrub position as
 * formatted text. Start and move only call seekTo. Stop ends the seek state, commits the pending
 * seek, then zeroes positionState.
 */
package com.lanlania.garlador.mobile.videoPlayer

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.TimeBar
import app.ui.binding.PlayerControllerBinding
import formatting.formatDuration
import kotlinx.coroutines.flow.update

@OptIn(UnstableApi::class)
class TimeBarScrubListener(
    activity: VideoPlayerActivity,
    val binding: PlayerControllerBinding
) : TimeBar.OnScrubListener {

    val seekController: SeekController = activity.viewModel.seekHelper

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        seekController.seekTo(position)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        // The seek state is set to NotSeeking before the commit, and positionState is reset to 0
        // only after it. The canceled flag does not change these steps.
        seekController.setSeekState(SeekState.NotSeeking)
        seekController.commitPendingSeek()

        seekController.positionState.update { 0L }

        binding.timeText.text = formatDuration(position)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        seekController.seekTo(position)

        binding.timeText.text = formatDuration(position)
    }
}
