package com.lanlania.garlador.player_common.analytic_logger

import androidx.media3.common.u_2
import androidx.media3.exoplayer.J_2

import b1.b_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerAnalyticsLogger(
    private val enabledCheck: () -> Boolean,
    private val positionProvider: () -> Long,
    private val durationProvider: () -> Long,
    private val intervalListener: (position: Long, duration: Long) -> Unit,
    private val coroutineScope: CoroutineScope
) : b_2 {
    private var logJob: J_2? = null

    override fun l(eventTime: b_2.a_2?, playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // ready
            3 -> {
                // A missing job or a null job handle counts as not running.
                val isActive = logJob?.c?.isActive ?: false
                if (playWhenReady) {
                    // An active job is left alone, so repeated ready callbacks do not stack
                    // timers.
                    if (!isActive && enabledCheck()) {
                        linitLogger()
                        startSendLog {
                            reportCurrentPosition()
                        }
                    }
                } else {
                    // Ready but not playing, which means paused, stops the periodic reports.
                    linitLogger()
                }
            }

            // ended
            4 -> {
                linitLogger()
                // At the end the duration is reported as the position, so the last report has
                // position equal to duration.
                val position = durationProvider()
                reportIntervalIfDue(position)
            }

            else -> Unit
        }
    }

    private fun linitLogger() {
        logJob?.let {
            it.c?.cancel(null)
            it.c = null
        }
        logJob = null
    }

    private fun startSendLog(action: () -> Unit) {
        val notifier = J_2(coroutineScope)
        notifier.c?.cancel(null)
        notifier.c = null
        notifier.c = coroutineScope.launch {
            // Repeats the action every 45 seconds until the job is cancelled
            while (true) {
                // The first report comes 45 s after start, not immediately.
                delay(45000L)
                action()
            }
        }
        logJob = notifier
    }

    override fun d(
        reason: Int,
        oldPosition: u_2.d_2,
        newPosition: u_2.d_2,
        eventTime: b_2.a_2?
    ) {
        // Position jumps report at once, outside the 45 s cadence.
        reportCurrentPosition()
    }

    override fun i(eventTime: b_2.a_2?, isPlaying: Boolean, reason: Int) {
        // Play and pause changes also report at once.
        reportCurrentPosition()
    }

    private fun reportCurrentPosition() {
        val position =
            positionProvider()
        reportIntervalIfDue(position)
    }

    private fun reportIntervalIfDue(position: Long) {
        val duration = durationProvider()
        // Zero positions, and durations of zero or below, send nothing. A position past the
        // duration is dropped too, so 50 of 40 is never sent.
        if (enabledCheck() && position > 0 && duration > 0 && duration >= position) {
            intervalListener(
                position,
                duration,
            )
        }
    }
}
