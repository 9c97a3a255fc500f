/*
 * Drives the countdown and timeouts of an ad shown in the video player, exposing its progress as
 * state flows that callers read through the getters. Player state changes enter through
 * onPlayerStateChanged. Buffering with a current creative pauses the countdown and starts a
 * ten-second timeout that destroys the ad. Ready cancels the timeouts and, if playing, restarts
 * the countdown from the current position. initAdPlayer arms a separate ten-second timeout that a
 * later buffering or ready event cancels. All jobs run in one scope on the main dispatcher, and
 * destroy cancels that scope for good.
 */
package com.lanlania.garlador.mobile.videoPlayer.view_model_helper.ad_helper

import com.microsoft.clarity.hu.t
import com.microsoft.clarity.hu.u
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.yu.d
import com.lanlania.garlador.analytics.errorlogger.ErrorLoggerImpl
import com.lanlania.garlador.common.constant.CmrEvent
import com.lanlania.garlador.common.constant.LogLevel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class AdTimer(
    private val adHelper: AdHelper,
    private val adLogger: AdLogger
) {
    /**
     * SupervisorJob keeps one failing job from cancelling the others, and Main.immediate keeps
     * every flow update on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val bufferingState = MutableStateFlow(false)
    private val adPlayingState = MutableStateFlow(false)
    private val adCompleteState = MutableStateFlow(false)
    private val adLabelState = MutableStateFlow(u.d(""))
    private val adButtonState = MutableStateFlow<t?>(null)

    /**
     * While true, the timer loop keeps polling each second but stops counting down; buffering sets
     * it and ready clears it.
     */
    private var adActive = false
    private var adTimerJob: Job? = null
    private var initAdPlayerJob: Job? = null
    private var adBufferTimeOutJob: Job? = null
    /**
     * Only buffering, playing and button state are reset here; the label and completion flows keep
     * their last values.
     */
    private fun resetStates() {
        bufferingState.value = false
        adPlayingState.value = false
        adButtonState.value = u.c(h.D5)
    }

    private fun setAdBufferTimeOut(
        adUrl: String,
        mediaId: Long,
        destroyCurrentAd: () -> Unit,
    ) {
        try {

            // Buffering supersedes the start-up timeout armed by initAdPlayer, so that timeout is
            // cancelled even when the guard below returns early.
            initAdPlayerJob?.cancel()

            // A job that is neither cancelled nor active has run to completion, meaning this
            // timeout already destroyed the ad, so it is not armed again.
            if (adBufferTimeOutJob != null
                && !(adBufferTimeOutJob?.isCancelled ?: false)
                && !(adBufferTimeOutJob?.isActive ?: false)
            )
                return
            adBufferTimeOutJob?.cancel()
            adBufferTimeOutJob =
                scope
                    .launch{
                        var timer = 0
                        // toSeconds(10000) is 10, so this waits ten one-second ticks, about ten
                        // seconds, before giving up.
                        while (timer < TimeUnit.MILLISECONDS.toSeconds(10000L))
                        {
                            timer++
                            delay(1000L)
                        }
                        /**
                         * time out for ad buffering
                         */
                        adTimerJob?.cancel()
                        adLogger.sendAdsLog(
                                logLevel = LogLevel.Error,
                                event = CmrEvent.None,
                                adUiUrl = adUrl,
                                description = "Time Out For Ad Buffering",
                                mediaId = mediaId
                        )
                        destroyCurrentAd.invoke()
                    }

        } catch (e: Exception) {
            // The logger call is wrapped again so that a failure while reporting is swallowed.
            try {
                ErrorLoggerImpl.getErrorLogger()
                    .logMessage("fun : Player is STATE_BUFFERING/AdUiModel, Exceptiom = $e, mediaId: $mediaId")
            } catch (ignored: Exception) {
            }
        }
    }

    private fun setAdTimer(
        duration: Int,
        timeOffset: Double,
        mediaId: Long
    ) {
        // skip when the previous timer job is neither cancelled nor active
        if (adTimerJob != null
            && !(adTimerJob?.isCancelled ?: false)
            && !(adTimerJob?.isActive ?: false)
        ) { return }
        try {
            var timerDuration = duration
            // With a non-negative offset the countdown lasts offset seconds; otherwise it spans
            // the whole duration. For example, duration 30 with offset 5 gives timerDuration 5.
            if (timeOffset >= 0) timerDuration = timeOffset.toInt()
            // True only when a non-negative offset is shorter than the duration: 30 and 5 give
            // true, 30 and -1 give false.
            bufferingState.value = duration > timeOffset.toInt() && timeOffset.toInt() >= 0
            adCompleteState.value = false
            var tempDuration = duration
            adTimerJob?.cancel()
            adTimerJob =
                scope.launch {
                    // Counts tempDuration from duration down to 0, one step per second, but only
                    // while the ad is not paused.
                    while (tempDuration > -1) {
                        if (!adActive) {
                            // The label shows the seconds left, tempDuration + timerDuration -
                            // duration. With duration 30 and offset 5 it reads 5 at the first tick
                            // and completes once tempDuration reaches 25. With no offset it
                            // completes only at tempDuration 0.
                            if (duration >= tempDuration + timerDuration) {
                                adLabelState.value = u.c(h.t4)
                                adCompleteState.value = true
                            } else {
                                adLabelState.value =
                                    u.a(u.c(h.t4), u.d(" (${tempDuration + timerDuration - duration})"))
                                adCompleteState.value = false
                            }
                            adLogger.onAdProgress(tempDuration, duration)
                            adButtonState.value = u.d(d.a(tempDuration))
                            tempDuration--
                        }
                        // The delay runs even while paused, so the loop re-checks adActive every
                        // second without advancing.
                        delay(1000L)
                    }
                }
        } catch (e: Exception) {
            try {
                ErrorLoggerImpl.getErrorLogger()
                    .logException(
                        e,
                        "fun : setAdTimer, mediaId : $mediaId, timeOffset : $timeOffset, duration : $duration"
                    )
            } catch (ignored: Exception) {
            }
        }
    }

    private fun updateAdTimer(isPlaying: Boolean, currentPosition: Long, mediaId: Long) {
        if (isPlaying) {
            adPlayingState.value = true
            // Position is converted to whole seconds, falling back to 1 when under a second: 2500
            // ms gives 2 and 800 ms gives 1. A missing creative passes offset -1.
            setAdTimer(
                duration = (currentPosition / 1_000L)
                    .takeIf { it > 0 }
                    ?.toInt() ?: 1,
                timeOffset = adHelper.getCurrentCreative()?.f() ?: -1.0,
                mediaId = mediaId
            )
        } else {
            adPlayingState.value = false
        }
    }
    /**
     * Stops all countdowns and timeouts but, unlike destroy, leaves the scope usable for new jobs.
     */
    fun cancelJobs() {
        resetStates()
        adTimerJob?.cancel()
        initAdPlayerJob?.cancel()
        adBufferTimeOutJob?.cancel()
    }

    fun getBufferingState() = bufferingState
    fun getAdPlayingState() = adPlayingState
    fun getAdCompleteState() = adCompleteState
    fun getAdLabelState() = adLabelState
    fun getAdButtonState() = adButtonState
    fun getAdActive() = adActive
    fun setAdActive(value: Boolean) {
        adActive = value
    }

    fun onPlayerStateChanged(
        isPlaying: Boolean,
        state: Int,
        currentPosition: Long,
        mediaId: Long,
        adUrl: String,
        destroyCurrentAd: () -> Unit,
    ) {
        when (state) {
            // ended
            4 -> {
                cancelJobs()
            }
            // buffering
            2 -> {
                if (adHelper.getCurrentCreative() != null) {
                    // Pauses the countdown loop until the player reports ready.
                    adActive = true

                    setAdBufferTimeOut(
                        adUrl = adUrl,
                        mediaId = mediaId,
                        destroyCurrentAd = destroyCurrentAd,
                    )
                }
            }
            // ready
            3 -> {
                if (adHelper.getCurrentCreative() != null) {
                    adActive = false
                    // Once playback is ready, both pending timeouts are dropped so the ad is not
                    // destroyed.
                    adBufferTimeOutJob?.cancel()
                    initAdPlayerJob?.cancel()
                    // Each ready event restarts the countdown from the current position, unless
                    // the earlier timer already finished.
                    updateAdTimer(isPlaying, currentPosition, mediaId)
                }
            }
        }
    }

    fun initAdPlayer(
        destroyCurrentAd: () -> Unit,
    ) {
        initAdPlayerJob?.cancel()
        // Armed when the ad player starts; it destroys the ad after about ten seconds unless a
        // buffering or ready event cancels it first.
        initAdPlayerJob = scope
            .launch {
                var timer = 0
                while (timer < TimeUnit.MILLISECONDS.toSeconds(10000L))
                {
                    timer++
                    delay(1000L)
                }
                /**
                 * time out for ad buffering
                 */
                destroyCurrentAd.invoke()
            }
    }

    fun destroy() {
        cancelJobs()
        // After the scope is cancelled, later launches from this instance no longer run their
        // bodies, so the object cannot be reused.
        scope.cancel()
    }
}
