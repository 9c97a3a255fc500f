package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext

interface MonotonicFrameClock : CoroutineContext.Element {
    /**
     * Calls [onFrame] with a frame time in nanoseconds and returns its result.
     */
    suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R

    /**
     * Use this key to look up a clock in a coroutine context, e.g.
     * context[MonotonicFrameClock.Key].
     */
    object Key : CoroutineContext.Key<MonotonicFrameClock>
}
