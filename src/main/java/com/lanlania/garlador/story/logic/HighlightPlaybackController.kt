/*
 * Moves playback through a highlight's stories and then on to the next highlight, using callbacks
 * for the current highlight, highlight positions and load states. advance steps the story index
 * within the current highlight. Past its last story, advance finishes if there is no next id. If
 * the next highlight is not yet in the list, it defers to onLastStory or onFinished. Otherwise it
 * sends a NavigationRequest for that position through a conflated channel, which keeps only the
 * newest unread request.
 */
package com.lanlania.garlador.story.logic

import com.lanlania.garlador.story.model.HighlightDetailState
import com.lanlania.garlador.story.model.MutableHighlightUiModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class HighlightPlaybackController(
    private val stateProvider: () -> MutableHighlightUiModel?,
    private val indexOfStory: (Long) -> Int,
    private val onLastStory: () -> Unit,
    private val storyTypeProvider: (Long) -> HighlightDetailState?,
    private val onFinished: () -> Unit,
) {
    private val events = Channel<NavigationRequest>(Channel.CONFLATED)
    val eventFlow = events.receiveAsFlow()

    fun advance() {
        val current = stateProvider() ?: return
        val nextIndex = current.storyIndex.intValue + 1
        if (nextIndex in current.stories.indices) {
            current.storyIndex.intValue = nextIndex
            return
        }

        val currentAfterAdvance = stateProvider() ?: return
        val nextHighlightId = currentAfterAdvance.nextHighlightId
        // An id of zero or below means no next highlight, the same as null.
        if (nextHighlightId == null || nextHighlightId <= 0) {
            onFinished.invoke()
            return
        }

        val targetIndex = indexOfStory(nextHighlightId)
        // When the next highlight is not in the list, RequestNeeded calls onLastStory and
        // ShouldNotRequestAnymore finishes; any other state, or none, does nothing.
        if (targetIndex == -1) {
            when (storyTypeProvider(nextHighlightId)) {
                HighlightDetailState.RequestNeeded -> onLastStory()
                HighlightDetailState.ShouldNotRequestAnymore -> onFinished.invoke()
                else -> Unit
            }
            return
        }

        events.trySend(NavigationRequest(targetIndex))
    }

    val scrollEvents: Channel<NavigationRequest>
        get() = events

    fun next() = advance()

    fun currentHighlight(): MutableHighlightUiModel? = stateProvider()

    fun indexOfHighlight(id: Long): Int = indexOfStory(id)

    fun loadStateOf(id: Long): HighlightDetailState? = storyTypeProvider(id)

    fun onStartReached() = onLastStory()
}
