/*
 * Periodically asks the server whether the current profile may keep watching a piece of media.
 * start launches one coroutine in the given scope that counts down the ping interval, calls
 * checkProfilePolicy with the player's position, and repeats while the server says to continue.
 * Each response updates shared state (interval, continue flag, last duration and ping count). A
 * blocked verdict calls onBlocked and then reset, which also cancels the loop.
 */
package com.lanlania.garlador.player_common

import androidx.compose.material3.V0_2
import com.garlador.model.APIResult
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.WatchTimeProfilePolicyRequest
import dates.nowTimestamp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlaybackPolicyChecker(
    private val userRepository: UserLocalDataSource,
    val coroutineScope: CoroutineScope
) {
    private var pingContinue: Boolean = false
    private var remainingMs: Long = TimeUnit.MINUTES.toMillis(1)

    private var job: Job? = null

    suspend fun checkProfilePolicy(mediaId: Long, positionMs: Long, onBlocked: (title: String, message: String) -> Unit) {
        // This ping's timestamp is sent now and then kept as sessionId, so each request carries
        // the previous ping's session and position.
        val currentSessionId = nowTimestamp()
        val response = userRepository.checkWatchTimePolicy(
            WatchTimeProfilePolicyRequest(
                contentId = mediaId,
                second = TimeUnit.MILLISECONDS.toSeconds(positionMs),
                timestamp = currentSessionId,
                lastPosition = TimeUnit.MILLISECONDS.toSeconds(lastPositionMs),
                sessionId = sessionId,
                duration = lastDuration
            )
        )

        lastPositionMs = positionMs
        sessionId = currentSessionId
        if (response is APIResult.Success) {
            val data = response.data
            if (data != null) {
                // Missing fields fall back to continuing and a 60-second interval;
                // pingIntervalInSecond 30 gives 30000 ms.
                pingContinue = data.pingContinue ?: true
                pingIntervalMs = TimeUnit.SECONDS.toMillis(data.pingIntervalInSecond ?: 60L)
                lastDuration = data.lastDuration?.toLong() ?: 0L
                pingCount++
                if (data.profilePolicyPlayable == false) {
                    onBlocked(data.profilePolicyTitle.orEmpty(), data.profilePolicyMessage.orEmpty())
                    reset()
                }
            }
        }
    }

    private var pingCount = 0
    private var lastPositionMs = 0L
    private var lastDuration = 0L
    private var pingIntervalMs = TimeUnit.MINUTES.toMillis(1L)
    private var sessionId = ""

    // Counts down the remaining interval in one-second steps.
    private suspend fun waitForInterval() {
        // A cancelled job leaves remainingMs where it stopped. A value like 1500 ms takes two
        // one-second steps and ends at -500.
        while (remainingMs > 0) {
            delay(1000)
            remainingMs -= 1000
        }
    }

    fun reset() {
        pingCount = 0
        lastPositionMs = 0L
        sessionId = ""
        lastDuration = 0L
        pingContinue = false
        // pingIntervalMs is kept, so the next countdown uses the last interval the server sent.
        remainingMs = pingIntervalMs
        job?.cancel()
    }

    fun start(
        mediaId: Long,
        playerState: () -> Number,
        onBlocked: V0_2
    ) {
        // Only a fresh session reads the position and restarts the countdown; otherwise a restart
        // resumes from the leftover remainingMs.
        if (pingCount == 0) {
            sessionId = nowTimestamp()
            lastPositionMs = playerState().toLong()
            remainingMs = pingIntervalMs
        }
        job?.cancel()
        job = coroutineScope.launch {
            // Ping the policy after each interval for as long as the server allows it.
            while (true) {
                waitForInterval()
                checkProfilePolicy(mediaId, playerState().toLong()) { title, message ->
                    onBlocked.invoke(title, message)
                }
                if (!pingContinue) break
                remainingMs = pingIntervalMs
            }
        }
    }
}
