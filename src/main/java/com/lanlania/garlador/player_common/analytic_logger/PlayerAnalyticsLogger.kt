/*
 * Reports playback position and duration to a listener while playback runs, both on a 45-second
 * repeating coroutine and on seeks and play/pause changes. Player state changes drive the timer:
 * ready-and-playing starts one if none is active and reporting is enabled, while ready-but-paused
 * or ended stops it through linitLogger. On end, the duration itself is reported as the position.
 * Every report passes through reportIntervalIfDue, which drops it when reporting is disabled or
 * the values are out of range.
 */
package com.lanlania.garlador.player_common.analytic_logger

import androidx.media3.common.Player
import com.lanlania.garlador.mobile.videoPlayer.webSocket.MediaPlayerIntervalNotifyEvent

import androidx.media3.exoplayer.analytics.AnalyticsListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerAnalyticsLogger(
    private val enabledCheck: () -> Boolean,
    private val positionProvider: () -> Long,
    private val durationProvider: () -> Long,
    private val intervalListener: (position: Long, duration: Long) -> Unit,
    private val coroutineScope: CoroutineScope
) : AnalyticsListener {
    var logJob: MediaPlayerIntervalNotifyEvent? = null

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // ready
            3 -> {
                // A missing notifier or job counts as inactive, so a new timer may start.
                val isActive = logJob?.job?.isActive ?: false
                if (playWhenReady) {
                    if (!isActive && enabledCheck()) {
                        linitLogger()
                        startSendLog {
                            reportCurrentPosition()
                        }
                    }
                } else {
                    // Paused while ready: the timer is stopped so no reports fire during the
                    // pause.
                    linitLogger()
                }
            }

            // ended
            4 -> {
                linitLogger()
                // Duration stands in for position so the final report shows playback complete,
                // e.g. 600000 of 600000.
                val position = durationProvider()
                reportIntervalIfDue(position)
            }

            else -> Unit
        }
    }

    private fun linitLogger() {
        logJob?.let {
            it.job?.cancel(null)
            it.job = null
        }
        logJob = null
    }

    private fun startSendLog(action: () -> Unit) {
        val notifier = MediaPlayerIntervalNotifyEvent(coroutineScope)
        notifier.job?.cancel(null)
        notifier.job = null
        notifier.job = coroutineScope.launch {
            // Repeats the action every 45 seconds until the job is cancelled
            while (true) {
                delay(45000L)
                action()
            }
        }
        logJob = notifier
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        reportCurrentPosition()
    }

    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean, reason: Int) {
        reportCurrentPosition()
    }

    fun reportCurrentPosition() {
        val position =
            positionProvider()
        reportIntervalIfDue(position)
    }

    private fun reportIntervalIfDue(position: Long) {
        val duration = durationProvider()
        // Position must lie in 1..duration, so a position of 0 before playback starts, or a
        // non-positive duration, sends nothing.
        if (enabledCheck() && position > 0 && duration > 0 && duration >= position) {
            intervalListener(
                position,
                duration,
            )
        }
    }
}
