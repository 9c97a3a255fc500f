/*
 * Runs the countdown for the next-episode overlay and the like, dislike and favourite requests
 * shown with it. timerForShowNextEpisode starts a loop in viewModelScope that reads the paused
 * flag, which pause and resume set, and updates countdown until the count runs out.
 * hideNextEpisode and dismiss cancel that job and hide the view. The repository requests publish
 * the returned status to favouriteStatus and send errors to handleError.
 */
package com.lanlania.garlador.mobile.nextEpisode

import android.view.View
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.wi.b
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NextEpisodeNavigateViewModel(
    val userRepository: b
) : BaseViewModel() {

    /**
     * The loop decrements before publishing, so the first value shown is 15, then down to 0; the
     * run ends when the count reaches -1.
     */
    private var remainingSeconds = 16
    private var paused = false
    private var timerJob: Job? = null
    private var lastCheckTime: Long = 0L
    private val debounceMillis: Long = 400L

    val countdown = c<Int>()
    val autoPlayEvent = c<Unit>()
    val hideEvent = c<Unit>()
    val visibility = c<Int>()
    val favouriteStatus = c<String>()

    /**
     * A Success with null data leaves favouriteStatus unchanged.
     */
    fun addOrRemoveDisLike(mediaId: Long, isDisLike: Boolean) = viewModelScope.launch {
        when (val result =
            if (!isDisLike) userRepository.d(mediaId)
            else userRepository.V0(mediaId)
        ) {
            is APIResult.Success -> result.data?.let {
                favouriteStatus.value = it
            }

            is APIResult.Error -> handleError(result)
        }
    }

    fun addOrRemoveLike(mediaId: Long, isLike: Boolean) = viewModelScope.launch {
        when (val result =
            if (!isLike) userRepository.Y(mediaId)
            else userRepository.T(mediaId)
        ) {
            is APIResult.Success -> result.data?.let {
                favouriteStatus.value = it
            }

            is APIResult.Error -> handleError(result)
        }
    }

    fun getIsFavourite(mediaId: Long) = viewModelScope.launch {
        when (val result = userRepository.F(mediaId)) {
            is APIResult.Success -> {
                // Unlike the like and dislike paths, null data here sets favouriteStatus to null.
                favouriteStatus.value = result.data?.status
            }

            is APIResult.Error -> handleError(result)
        }
    }

    /**
     * Differs from dismiss only in also firing autoPlayEvent.
     */
    fun hideNextEpisode() {
        timerJob?.cancel()
        visibility.value = View.GONE
        hideEvent.value = Unit
        autoPlayEvent.value = Unit
    }

    // Returns true when called again within debounceMillis of the last accepted call.
    fun shouldThrottle(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict, so a call exactly 400 ms later is still throttled; the first
        // call passes because lastCheckTime starts at 0.
        return if (currentTime - lastCheckTime > debounceMillis) {
            lastCheckTime = currentTime
            false
        } else {
            true
        }
    }

    fun pause() {
        paused = true
    }

    // Counts down once per second while not paused and fires autoPlayEvent when the count runs out.
    fun timerForShowNextEpisode() {
        timerJob = viewModelScope.launch {
            while (remainingSeconds > -1) {
                delay(1000L)
                // While paused the loop still wakes each second and republishes the unchanged
                // count.
                if (!paused) {
                    remainingSeconds--
                    if (remainingSeconds > -1)
                        countdown.value = remainingSeconds
                    if (remainingSeconds < 0) {
                        // Cancellation only takes effect at the next suspension point, so the
                        // following line still runs.
                        cancel()
                        autoPlayEvent.d()
                    }
                } else {
                    countdown.value = remainingSeconds
                }
            }
        }
    }

    fun dismiss() {
        timerJob?.cancel()
        visibility.value = View.GONE
        hideEvent.value = Unit
    }

    fun resume() {
        paused = false
    }
}
