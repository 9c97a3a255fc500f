/*
 * Runs one ping loop at a time in the given scope: start replaces any earlier loop and stop ends
 * it. The public pingContinue and pingIntervalMs are read every round, so a server answer or an
 * outside write takes effect on the next round.
 */
package com.lanlania.garlador.player_common

import com.garlador.model.APIResult
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.WatchTimeProfilePolicyRequest
import com.garlador.repository.user.model.WatchTimeProfilePolicyResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * While a media plays, reports the watched time to the profile's watch-time policy every
 * [pingIntervalMs] and stops playback (onStop) when the policy no longer allows it. It runs only
 * when the play detail asks for it ([pingContinue]); the answer may change the interval or end the
 * pinging.
 */
class PingHelper(
    private val userRepository: UserLocalDataSource,
    private val scope: CoroutineScope,
) {
    var pingContinue = false
    var pingIntervalMs = TimeUnit.SECONDS.toMillis(60)
    var job: Job? = null

    /**
     * Cancels the previous loop first, even when pinging is off, so two loops never report at
     * once.
     */
    fun start(mediaId: Long, position: () -> Long, onStop: () -> Unit) {
        job?.cancel()
        if (!pingContinue) return
        job = scope.launch {
            var previousPosition = position()
            var previousTime = now()
            while (isActive && pingContinue) {
                // Waiting before the first report means it comes one full interval after start.
                delay(pingIntervalMs)
                val lastPosition = position()
                val lastTime = now()
                // lastDuration is the position advance in whole seconds and is never negative.
                // From 30000 ms to 90500 ms it is 60, and a seek backwards gives 0.
                val request = WatchTimeProfilePolicyRequest(
                    mediaId = mediaId,
                    eventLastPosition = lastPosition,
                    eventLastTime = lastTime,
                    eventPreviousPosition = previousPosition,
                    eventPreviousTime = previousTime,
                    lastDuration = TimeUnit.MILLISECONDS.toSeconds((lastPosition - previousPosition).coerceAtLeast(0L)),
                )
                val policy = (userRepository.checkWatchTimePolicy(request) as? APIResult.Success<*>)?.data
                    as? WatchTimeProfilePolicyResponse
                // A failed or unexpected answer leaves the interval and flags unchanged, and the
                // loop goes on.
                if (policy != null) {
                    if (policy.profilePolicyPlayable == false) {
                        onStop()
                        // After onStop, no further report is sent from this loop.
                        return@launch
                    }
                    // A missing, zero or negative interval keeps the current one.
                    policy.pingIntervalInSecond?.takeIf { it > 0 }?.let { pingIntervalMs = TimeUnit.SECONDS.toMillis(it) }
                    // This only clears the flag; the loop still shifts the previous values and
                    // then ends at the next check.
                    if (policy.pingContinue == false) pingContinue = false
                }
                previousPosition = lastPosition
                previousTime = lastTime
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    /**
     * A new formatter is made on each call, so no formatter instance is shared between loops. The
     * text is in UTC to the second, with a literal Z.
     */
    private fun now(): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }
}
