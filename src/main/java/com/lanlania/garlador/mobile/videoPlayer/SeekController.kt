/*
 * Collects seek requests as a pending delta in positionState and turns them into one committed
 * position. Each step seek adds ±10_000 ms to the delta and restarts a one-second debounce job.
 * When that job fires, commitPendingSeek adds the delta to the player's position, clamps the sum
 * to the duration, hands it to onPositionCommit and clears the delta, and the state returns to
 * NotSeeking.
 */
package com.lanlania.garlador.mobile.videoPlayer

import com.lanlania.garlador.mobile.videoPlayer.utils.PlayerControllerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SeekController(
    private val scope: CoroutineScope,
    private val playerStateObserver: PlayerControllerState,
    private val onCommit: () -> Any?,
    private val onPositionCommit: (Long)  -> Unit,
) {

    val positionState = MutableStateFlow(0L)
    val position = positionState.asStateFlow()

    val seekState = MutableStateFlow<SeekState>(SeekState.NotSeeking)

    private val seekStateFlow = seekState.asStateFlow()
    val seekStateValues = seekStateFlow.map { it.active }
    val seekStateInfo = seekStateFlow.map { it as? SeekState.DoubleTabSeeking }

    val positionFlow = PositionFlow(position, this)
    /** The seek position as a share of the duration (0f while the duration is not known): the seek overlay's bar. */
    val mappedPositionFlow = positionFlow.map {
        val duration = playerStateObserver.positionFlow.value.duration
        val clamped = (it as Number).toLong()
            .coerceAtLeast(0L)
            .coerceAtMost(duration)
        // E.g. delta 10_000 on position 30_000 with duration 100_000 gives 40_000 / 100_000 =
        // 0.4f; a sum past either end is clamped first, so the share stays within 0..1.
        if (duration > 0L) clamped.toFloat() / duration else 0f
    }

    fun currentPosition() = playerStateObserver.positionFlow.value.position

    fun commitPendingSeek() {
        // A zero delta means nothing is pending, so no commit callback is made.
        if (position.value == 0L) return
        val p = positionState.value
        val committed = p
            .plus(currentPosition())
            .coerceAtLeast(0L)
            .coerceAtMost(playerStateObserver.positionFlow.value.duration)
        onPositionCommit(committed)
        positionState.update { 0L }
    }

    fun seekTo(positionMs: Long) {
        // Stores the target as a delta from the current position, e.g. 60_000 requested at 45_000
        // gives 15_000; no debounce job starts here, so it is committed only when
        // commitPendingSeek runs.
        val delta = positionMs - currentPosition()
        setSeekState(SeekState.TimeBarSeek(positionMs))
        positionState.update { delta }
    }

    private var seekJob: Job? = null

    fun seekByStep(direction: SeekDirection) {
        val deltaMs = when (direction) {
            SeekDirection.Forward -> 10_000L
            SeekDirection.Backward -> -10_000L
        }
        //check reached duration or 0
        val currentPosition = currentPosition()
        val duration = playerStateObserver.positionFlow.value.duration
        val seekedPosition = position.value+currentPosition+deltaMs
        // A step is refused once the projection passes either end by more than one step. E.g. at
        // 5_000 ms with no pending delta, Backward projects -5_000 and is accepted, and the commit
        // clamps it to 0. A second Backward projects -15_000 and only schedules the commit.
        if (
            (duration <= 0L) // duration not known
            || (seekedPosition>(duration+10_000L)) // after end of  media duration
            || (seekedPosition < -10_000L) //less than start of media
        ) {
            onCommit.invoke()//should commit
            seekJob?.cancel(null)
            seekJob = scope.launch { debounceCommit() }
            return
        }


        positionState.update { current ->
            current + deltaMs
        }
        // commit delay
        // Store the job so we can cancel it later
        seekJob?.cancel(null)
        // Cancelling first makes the commit fire 1000 ms after the last step, so rapid taps add up
        // into one seek.
        seekJob = scope.launch { debounceCommit() }

        // Check   previous seek state
        val previousState = seekStateFlow.value

        val newAmount = 10L
        // amount grows by 10 per step in the same direction, e.g. three Forward steps give 30; a
        // change of direction starts again at 10.
        val newState = if (
            previousState is SeekState.DoubleTabSeeking &&
            previousState.direction == direction
        ) {
            // Same direction → accumulate
            SeekState.DoubleTabSeeking(direction,  previousState.amount+ newAmount )
        } else {
            // Direction changed or no previous state → start fresh
            SeekState.DoubleTabSeeking(direction,  newAmount)
        }
        setSeekState(newState)

    }

    fun setSeekState(newState:SeekState){
        seekState.update { newState }
    }

    private suspend fun debounceCommit() {
        delay(1000L)
        commitPendingSeek()
        setSeekState(SeekState.NotSeeking)
    }
}
