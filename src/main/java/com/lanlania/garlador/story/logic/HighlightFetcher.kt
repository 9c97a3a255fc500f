/*
 * Loads highlight details from MediaRepository and records a request state for each id in an
 * observable snapshot map, which callers read to decide whether another request is worth making.
 * loadHighlightDetail marks an id Fetching, then stores Received, ShouldNotRequestAnymore or
 * RequestNeeded depending on the outcome. fetchHighlightDetail adds a callback that runs on
 * success. The companion's launcher starts one coroutine per id, skips ids cached in any state
 * except RequestNeeded, and keeps the latest job for each id. fetchAdjacentHighlights uses one
 * highlight's cached detail to request its neighbours.
 */
package com.lanlania.garlador.story.logic

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garlador.model.APIResult
import com.garlador.model.media.HighlightDetailDataModel
import com.garlador.repository.media.MediaRepository
import com.lanlania.garlador.story.model.HighlightDetailState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HighlightFetcher(
    private val mediaRepository: MediaRepository,
) {
    /**
     * A snapshot map, so Compose readers of requestStates recompose when an id's state changes.
     */
    private val highlightCache = SnapshotStateMap<Long, HighlightDetailState>()
    private val pendingRequests = HashMap<Long, Job>()

    suspend fun <T> fetchHighlightDetail(
        highlightId: Long,
        dataAccessScenario: String,
        onReceived: (HighlightDetailDataModel) -> T,
    ): T? {
        val state = loadHighlightDetail(highlightId, dataAccessScenario)
        // The callback runs only for Received; every other state returns null.
        return if (state is HighlightDetailState.Received) onReceived(state.model) else null
    }

    suspend fun loadHighlightDetail(
        highlightId: Long,
        dataAccessScenario: String,
    ): HighlightDetailState {
        // Set before the network call, so the launcher's cache check treats this id as in flight
        // and does not launch it again.
        highlightCache[highlightId] = HighlightDetailState.Fetching
        val resultState = when (
            val result = mediaRepository.fetchHighlightDetail(highlightId, dataAccessScenario)
        ) {
            is APIResult.Success -> {
                // Null data, or a model id of zero or below, is final and the id is not requested
                // again.
                when (val model = result.data) {
                    null -> HighlightDetailState.ShouldNotRequestAnymore
                    else -> if (model.id > 0) HighlightDetailState.Received(model) else HighlightDetailState.ShouldNotRequestAnymore
                }
            }

            is APIResult.Error -> {
                // Errors become RequestNeeded, which lets the launcher try this id again later.
                HighlightDetailState.RequestNeeded
            }
        }
        highlightCache[highlightId] = resultState
        return resultState
    }

    val jobs: HashMap<Long, Job>
        get() = pendingRequests
    val requestStates: SnapshotStateMap<Long, HighlightDetailState>
        get() = highlightCache

    fun getRequestState(highlightId: Long): HighlightDetailState? = highlightCache[highlightId]

    /**
     * Fetches the highlights next to the given one (as its detail names them), each once, and hands
     * each to onNext or onPrevious as a ui model.
     */
    suspend fun <T> fetchAdjacentHighlights(
        highlightId: Long,
        dataAccessScenario: String,
        uiMapper: (HighlightDetailDataModel) -> T,
        onNext: (T) -> Unit,
        onPrevious: (T) -> Unit,
    ) = coroutineScope {
        // If there is no cached state carrying a model, nothing is requested.
        val model = highlightCache[highlightId]?.model ?: return@coroutineScope
        // Both neighbour requests run as children of this coroutineScope, so the function returns
        // only once both have finished; their onReceived callback is empty here.
        launchHighlightDetailRequest(this@HighlightFetcher, this, model.nextHighlightId, dataAccessScenario, {}) { onNext(uiMapper(it)) }
        launchHighlightDetailRequest(this@HighlightFetcher, this, model.previousHighlightId, dataAccessScenario, {}) { onPrevious(uiMapper(it)) }
    }

    companion object {
        fun launchHighlightDetailRequest(
            fetcher: HighlightFetcher,
            scope: CoroutineScope,
            highlightId: Long?,
            dataAccessScenario: String,
            onReceived: (HighlightDetailDataModel) -> Unit,
            onCompleted: (HighlightDetailDataModel) -> Unit,
        ): Job? {
            // Null, 0 and -1 are treated as no highlight.
            if (highlightId == null || highlightId == 0L || highlightId == -1L) return null
            // Only request again when nothing is cached or the last request failed
            if (fetcher.highlightCache[highlightId]?.let { it !is HighlightDetailState.RequestNeeded } == true) return null
            val job = scope.launch {
                fetcher.fetchHighlightDetail(highlightId, dataAccessScenario) { model ->
                    onReceived(model)
                    onCompleted(model)
                }
            }
            // Any earlier job for the same id is cancelled and replaced by the new one.
            fetcher.pendingRequests.remove(highlightId)?.cancel()
            fetcher.pendingRequests[highlightId] = job
            return job
        }
    }
}
