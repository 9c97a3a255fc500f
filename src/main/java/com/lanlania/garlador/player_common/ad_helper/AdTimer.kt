/*
 * Drives an ad's skip countdown and a buffering watchdog, and exposes the results as state flows
 * for the UI. Player callbacks come in through onPlaybackStateChanged or onPlayerStateChanged.
 * Buffering with a current creative pauses the countdown and arms a timeout. Ready cancels the
 * timeouts and, when playing, starts the countdown. Ended cancels everything. onInitAdPlayer arms
 * a separate startup timeout that the first buffering or ready callback cancels. All jobs share
 * one scope, so destroy must come last: it cancels that scope, and anything launched afterwards is
 * cancelled at once.
 */
package com.lanlania.garlador.player_common.ad_helper

import app.logging2.Logger
import app.logging2.Logger.LoggerUtils.logException
import com.lanlania.garlador.common.constant.CmrEvent
import com.lanlania.garlador.common.constant.LogLevel
import com.lanlania.garlador.utils.time.TimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class AdTimer(
    private val adHelper: AdHelper,
    private val adLogger: AdLogger,
    private val errorLogger: Logger
) {
    /**
     * SupervisorJob keeps one failing job from cancelling its siblings, and Main.immediate runs
     * the countdown and timeouts on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val skippable = MutableStateFlow(false)

    val playing = MutableStateFlow(false)

    val timerRunning = MutableStateFlow(false)

    /**
     * Pending carries the seconds left until skipping is allowed, and ReadyToSkip follows once
     * that reaches zero.
     */
    val state = MutableStateFlow<AdSkipState>(AdSkipState.Disabled)

    val remainTime = MutableStateFlow<String?>(null)

    /**
     * Each field holds at most one instance; starters cancel the previous job or skip launching
     * while it is still active.
     */
    private var timerJob: Job? = null
    private var initJob: Job? = null
    private var bufferTimeoutJob: Job? = null

    // True while the ad player is buffering; the countdown is paused meanwhile
    var adActive = false

    /**
     * Clears the skip, playing and remaining-time flows but leaves state and timerRunning at their
     * last values.
     */
    private fun cancelJobs() {
        resetState()
        timerJob?.cancel()
        initJob?.cancel()
        bufferTimeoutJob?.cancel()
    }

    fun destroy() {
        cancelJobs()
        scope.cancel()
    }

    fun onPlayerStateChanged(
        playWhenReady: Boolean,
        state: Int,
        adCurrentDuration: Long,
        mediaId: Long,
        adUrl: String,
        destroyCurrentAd: () -> Unit,
    ) {
        when (state) {
            // Player.STATE_BUFFERING
            2 -> {
                // Without a current creative, buffering is ignored, so no timeout is armed and the
                // countdown keeps ticking.
                if (adHelper.currentCreative != null) {
                    adActive = true
                    setAdBufferTimeOut(
                        adTagUrl = adUrl,
                        mediaId = mediaId,
                        onDestroyCurrentAd = destroyCurrentAd
                    )
                }
            }

            // Player.STATE_ENDED
            4 -> cancelJobs()
            // Player.STATE_READY
            3 -> {
                if (adHelper.currentCreative != null) {
                    // Becoming ready within the limit disarms both timeouts, so the ad is not
                    // destroyed.
                    bufferTimeoutJob?.cancel()
                    initJob?.cancel()
                    adActive = false
                    onPlayWhenReadyChanged(playWhenReady, adCurrentDuration, mediaId)
                }
            }
        }
    }

    fun onInitAdPlayer(
        destroyCurrentAd: () -> Unit,
    ) {
        initJob?.cancel()
        // Destroys the ad if it is not ready before the timeout runs out
        initJob = scope.launch {
            // 10_000 ms becomes 10 one-second delays, so destroyCurrentAd runs about 10 s after
            // this call unless the job is cancelled first.
            val initThreshold = 10_000L
            val initDelay = 1000L
            var initInitTimeout = TimeUnit.MILLISECONDS.toSeconds(initThreshold)
            while (initInitTimeout > 0) {
                initInitTimeout--
                delay(initDelay)
            }
            destroyCurrentAd()
        }
    }

    private fun resetState() {
        skippable.value = false
        playing.value = false
        remainTime.value = "00:00"
    }

    private fun setAdBufferTimeOut(
        adTagUrl: String,
        mediaId: Long,
        onDestroyCurrentAd: () -> Unit
    ) {
        try {
            initJob?.cancel()
            // A new timeout is armed only when none is running, so repeated buffering callbacks do
            // not restart the 10 s window.
            if (bufferTimeoutJob?.isCancelled == true || bufferTimeoutJob?.isActive != true)
                bufferTimeoutJob = scope.launch {
                    val threshold = 10_000L
                    val delay = 1000L
                    var bufferingTimout = TimeUnit.MILLISECONDS.toSeconds(threshold)
                    while (bufferingTimout > 0) {
                        bufferingTimout--
                        delay(delay)
                    }
                    // Stops the countdown before the ad is logged and handed back for destruction.
                    timerJob?.cancel()
                    adLogger.sendAdsLog(
                        LogLevel.Error,
                        CmrEvent.None,
                        adUrl = adTagUrl,
                        message = "Time Out For Ad Buffering",
                        mediaId = mediaId,
                    )
                    onDestroyCurrentAd()
                }
        } catch (e: Exception) {
            try {
                errorLogger.logInfo("fun : Player is STATE_BUFFERING/AdUiModel, Exceptiom = $e, mediaId: $mediaId")
            } catch (ignored: Exception) {
                // Failures of the error logger are ignored
            }
        }
    }

    private fun setAdTimer(
        durationSecond: Int,
        skipOfTime: Double,
        mediaId: Long,
    ) {
        if (timerJob?.isCancelled == true || timerJob?.isActive != true) {
            try {
                // A negative offset means there is no skip point, so skipSecond becomes the whole
                // duration and skippable stays false.
                val skipSecond = if (skipOfTime >= 0) skipOfTime.toInt() else durationSecond
                if (durationSecond > skipOfTime.toInt() && skipOfTime.toInt() >= 0) {
                    skippable.value = true
                } else {
                    skippable.value = false
                }
                timerRunning.value = false
                var remain = durationSecond
                timerJob?.cancel()
                timerJob = scope.launch {
                    // Ticks while remain runs from durationSecond down to 0, which is
                    // durationSecond + 1 ticks. While adActive is true it only waits, so the
                    // countdown pauses without losing its place.
                    while (remain > -1) {
                        if (!adActive) {
                            // For example, with duration 30 and skip 5, remain 30 to 26 emits
                            // Pending(5) down to Pending(1), and from 25 on it emits ReadyToSkip.
                            // With no offset, ReadyToSkip appears only at remain 0.
                            if (durationSecond >= remain + skipSecond) {
                                state.tryEmit(AdSkipState.ReadyToSkip)
                                timerRunning.value = true
                            } else {
                                state.tryEmit(
                                    AdSkipState.Pending(
                                        remainedTime =
                                        remain + skipSecond - durationSecond,
                                    )
                                )
                                timerRunning.value = false
                            }
                            adLogger.logTimer(remain = remain, durationSecond = durationSecond)
                            remainTime.tryEmit(
                                TimeFormatter.converter(remain)
                            )
                            remain--
                        }
                        delay(1000)
                    }
                }
            } catch (e: Exception) {
                try {
                    errorLogger.logException(
                        e,
                        "fun : setAdTimer, mediaId : $mediaId, timeOffset : $skipOfTime, duration : $durationSecond"
                    )
                } catch (ignored: Exception) {
                    // Failures of the error logger are ignored
                }
            }
        }
    }

    private fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        adDuration: Long,
        mediaId: Long
    ) {
        if (playWhenReady) {
            playing.value = true
            // Converts milliseconds to whole seconds, rounding down: 1500 ms gives 1, and 0 or
            // less is raised to 1 below so the countdown has at least one second.
            val durationSecond = adDuration / 1000
            setAdTimer(
                durationSecond = (if (durationSecond <= 0) 1 else durationSecond).toInt(),
                skipOfTime = adHelper.currentCreative?.skipOffset ?: -1.0,
                mediaId = mediaId
            )
        } else {
            playing.value = false
        }
    }

    /** Stops the countdown and timeouts and clears the ad's state, e.g. when its ad ends or is dropped. */
    fun reset() {
        cancelJobs()
    }

    /**
     * A state change of the ad player: [onAdStarted] runs once the ad plays (ready and playing);
     * the countdown and timeouts follow [onPlayerStateChanged], and a buffering timeout finishes
     * the ad through the helper.
     */
    fun onPlaybackStateChanged(
        playWhenReady: Boolean,
        state: Int,
        adCurrentDuration: Long,
        mediaId: Long,
        adUrl: String,
        onAdStarted: () -> Unit,
    ) {
        // Checked on every callback, so onAdStarted runs each time the player reports ready and
        // playing with a creative, and it runs before the timer logic.
        if (state == 3 && playWhenReady && adHelper.currentCreative != null) onAdStarted()
        // A buffering timeout here ends the ad through adHelper.finishCurrentAd.
        onPlayerStateChanged(playWhenReady, state, adCurrentDuration, mediaId, adUrl) { adHelper.finishCurrentAd() }
    }
}
