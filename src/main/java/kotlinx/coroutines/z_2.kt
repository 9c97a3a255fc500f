package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that is handed exceptions together with the context they belong to.
 */
public interface z_2 : CoroutineContext.Element {
    /**
     * Key for the [z_2] instance in the coroutine context.
     */
    public companion object a_2 : CoroutineContext.Key<z_2>

    /**
     * Receives a thrown exception together with the coroutine context it occurred in.
     */
    public fun B1(exception: Throwable, context: CoroutineContext)
}
