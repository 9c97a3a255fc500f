package app.coroutine

/**
 * A suspending block that yields a result.
 */
internal interface SuspendAction<out T> {

    /**
     * Covariant T: a SuspendAction<Int> can stand wherever a SuspendAction<Any> is expected.
     */
    suspend fun execute(): T
}
