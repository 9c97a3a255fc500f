/*
 * Runs one suspend task at a time in a scope built from the parent context, launching it anew on h
 * and cancelling it on c or d. It also acts as the scope's exception handler, but only when the
 * parent context holds an element under d_2.c.
 */
package androidx.compose.runtime

import androidx.compose.runtime.tooling.d_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LaunchedEffectImpl(
    private val parentCoroutineContext: CoroutineContext,
    private val task: suspend CoroutineScope.() -> Unit
) : N0_2, CoroutineExceptionHandler {
    private val scope: CoroutineScope

    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler.Key

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception goes to the d_2.c element first, then to the parent's handler; with no
        // parent handler it is rethrown.
        context[d_2.c]?.a(this, exception)
        parentCoroutineContext[CoroutineExceptionHandler]?.handleException(
            context,
            exception
        ) ?: throw exception
    }

    init {
        scope = CoroutineScope(parentCoroutineContext + if (parentCoroutineContext[d_2.c] != null) this else EmptyCoroutineContext)
    }

    private var job: Job? = null

    // Starts the task, cancelling a job that is still running.
    override fun h() {
        job?.cancel(CancellationException("Old job was still running!", null))
        job = scope.launch(block = task)
    }

    override fun c() {
        // Clearing job makes a later c or d call do nothing.
        job?.cancel(LeftCompositionCancellationException())
        job = null
    }

    override fun d() {
        job?.cancel(LeftCompositionCancellationException())
        job = null
    }
}
