/*
 * Saves the playback position and duration through the setWatchHistory callback, driven by player
 * events and a periodic timer. While the player is ready and playing, a
 * MediaPlayerIntervalNotifyEvent saves the position repeatedly; the timer stops on pause or end.
 * Every save is skipped when isEnabled returns false or the values fail the range check.
 */
package com.lanlania.garlador.player_common.analytic_logger

import com.google.android.exoplayer2.m1
import com.microsoft.clarity.ix.d0
import com.microsoft.clarity.oa.c

class WatchHistoryLogger(
    private val isEnabled: () -> Boolean,
    private val videoPosition: () -> Long,
    private val videoDuration: () -> Long,
    private val setWatchHistory: (videoPosition: Long, videoDuration: Long) -> Unit,
    private val coroutineScope: d0
) : c {

    private var intervalEvent: MediaPlayerIntervalNotifyEvent? = null

    private fun startTimer() {
        if (!isEnabled()) return
        // Stopping first keeps at most one timer alive in intervalEvent.
        stopTimer()
        intervalEvent = MediaPlayerIntervalNotifyEvent(coroutineScope).apply {
            start {
                saveWatchPosition()
            }
        }
    }

    private fun stopTimer() {
        intervalEvent?.stop()
        intervalEvent = null
    }

    private fun saveWatchPosition(videoPosition: Long = this.videoPosition()) {
        val duration = videoDuration()
        // Example: a position or duration of 0 is dropped, and position 120000 with duration 90000
        // is dropped; 90000 with 90000 passes.
        val videoDurationOk = videoPosition > 0 && duration > 0 && duration >= videoPosition
        if (!isEnabled() || !videoDurationOk) return
        setWatchHistory(videoPosition, duration)
    }

    override fun G(
        eventTime: c.a,
        oldPosition: m1.e,
        newPosition: m1.e,
        reason: Int,
    ) {
        saveWatchPosition()
    }

    override fun f0(eventTime: c.a, playWhenReady: Boolean, reason: Int) {
        saveWatchPosition()
    }

    override fun p0(eventTime: c.a, playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // ready
            3 -> {
                val isTimerRunning = intervalEvent?.isRunning() ?: false
                if(playWhenReady){
                    if(!isTimerRunning) startTimer()
                } else {
                    stopTimer()
                }
            }

            // ended
            4 -> {
                stopTimer()
                // Passes the duration as the position, so a finished video is recorded as fully
                // watched.
                saveWatchPosition(videoDuration())
            }
        }
    }

    fun stopAndSave() {
        stopTimer()
        saveWatchPosition()
    }

    fun saveCurrentPosition() {
        saveWatchPosition()
    }

}
