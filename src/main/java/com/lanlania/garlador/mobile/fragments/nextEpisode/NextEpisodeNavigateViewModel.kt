/*
 * Holds the state of the next-episode card: the UI model, a countdown and the reaction calls. The
 * countdown ticks once a second, publishing the remaining time to progressFlow and progressState.
 * At zero it sends a next-episode event, but only if the fragment has marked the player ready.
 * Reactions and the bookmark lookup both end in updateLikeState, which maps the returned status
 * onto the model's like and dislike flags.
 */
package com.lanlania.garlador.mobile.fragments.nextEpisode

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.fragments.sendReaction
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import nextepisode.NextEpisodeUiModel

class NextEpisodeNavigateViewModel(
    val userRepository: UserLocalDataSource
) : BaseViewModel(
) {
    var timerJob: Job? = null
    var lastClickTime: Long = 0L
    var isPlayerReady: Boolean = false
    /**
     * With conflated channels, trySend never suspends, and repeated sends before collection merge
     * into one event. receiveAsFlow hands each event to one collector.
     */
    val nextEpisodeClicks = Channel<Unit>(Channel.CONFLATED)
    val nextEpisodeClickFlow = nextEpisodeClicks.receiveAsFlow()
    val closeEvents = Channel<Unit>(Channel.CONFLATED)
    val closeFlow = closeEvents.receiveAsFlow()
    val clickDebounceMs = 400L

    /**
     * Holds the seconds left. It is not reset when the timer restarts, so a new countdown
     * continues from the current value.
     */
    var interval = 16

    val uiModel = mutableStateOf<NextEpisodeUiModel?>(
        null
    )

    val progressState = mutableIntStateOf(16)


    val progressFlow = MutableSharedFlow<Int>()

    fun currentUiModel() = uiModel.value

    // Counts down to the next episode and starts it once the player is ready
    fun timerForShowNextEpisode() {
        timerJob?.cancel()
        // Starting from 16, the loop waits a second, decrements and publishes the value, so the
        // last tick publishes 0 after about 16 s. The ready check is made only once, after the
        // loop.
        timerJob = viewModelScope.launch {
            while (interval > 0) {
                delay(1000L)
                interval--
                setTime(interval)
            }
            if (isPlayerReady) {
                nextEpisodeClicks.send(Unit)
            }
        }
    }

    fun getIsFavourite(mediaId: Long) {
        viewModelScope.launch {
            // A null status becomes an empty string, which falls to the else branch and clears
            // both flags.
            when (val result = userRepository.getBookmarkedMedias(mediaId)) {
                is APIResult.Success -> updateLikeState(result.data?.status.orEmpty())
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    private suspend fun setTime(remainingTime: Int) {
        // The emit suspends until subscribers have taken the value, so progressState is updated
        // after the fragment's ready check has run.
        progressFlow.emit(remainingTime)
        progressState.intValue = remainingTime
    }

    private fun updateLikeState(action: String) {
        // Only "Like" and "Dislike" set a flag. Any other status clears both flags, and a null
        // model stays null.
        uiModel.value = when (action) {
            "Like" -> uiModel.value?.copy(
                isLiked = true,
                isDisliked = false
            )

            "Dislike" -> uiModel.value?.copy(
                isDisliked = true,
                isLiked = false,
            )

            else -> uiModel.value?.copy(
                isLiked = false,
                isDisliked = false
            )
        }
    }

    /**
     * [like] true adds the like (a like replaces a dislike), false takes it back.
     */
    fun addOrRemoveLike(like: Boolean, mediaId: Long) =
        sendReaction(userRepository, false, like, mediaId, ::updateLikeState, ::handleApiError)

    /**
     * [dislike] true adds the dislike (a dislike replaces a like), false takes it back.
     */
    fun addOrRemoveDisLike(dislike: Boolean, mediaId: Long) =
        sendReaction(userRepository, true, dislike, mediaId, ::updateLikeState, ::handleApiError)
}
