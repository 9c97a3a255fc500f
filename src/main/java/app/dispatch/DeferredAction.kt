/*
 * Holds a target and an argument and serves several callback interfaces; each override casts both
 * to what its caller needs. In b, a shared AtomicBoolean ties the completer's cancellation to the
 * task that is handed to the target executor.
 */
package app.dispatch

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.media3.common.u_2
import androidx.work.B_2
import androidx.work.DirectExecutor
import io.sentry.K_2
import io.sentry.W0_2
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda

class DeferredAction(
    val target: Any?,
    val argument: Any?,
) : K4.a_2.a_3<Any?>, W0.m_2.a_2<Any?>, CallbackToFutureAdapter.b_2<Any?>, W0_2, androidx.core.os.c_2.a_2 {

    /**
     * Lets an executor and a block be passed directly; the block is stored as the argument.
     */
    constructor(executor: Executor, block: dc.a_2<*>) : this(executor, block as Lambda<*>)

    override fun C(): Any? {
        (target as I4.n_2).c.i(argument as Iterable<*>)
        return null
    }

    override fun b(completer: CallbackToFutureAdapter.a_2<Any?>): Any? {
        val cancelled = AtomicBoolean(false)
        // The listener gets the same flag that the task reads, and it runs on DirectExecutor, on
        // whichever thread completes the future.
        val cancelListener = androidx.activity.d_2(cancelled, 5)
        val executor = DirectExecutor.INSTANCE
        val cancellationFuture = completer.c
        // With no cancellation future, nothing can set the flag through this path.
        if (cancellationFuture != null) {
            cancellationFuture.s(cancelListener, executor)
        }
        val task = B_2(cancelled, completer, (argument as Lambda<*>) as dc.a_2<*>)
        (target as Executor).execute(task)
        return Unit
    }

    override fun g(scope: K_2) {
        val fragment = argument as Fragment
        val canonicalName = fragment.javaClass.canonicalName
        // canonicalName is null for anonymous and local classes, so the simple name is used then.
        scope.t(canonicalName ?: fragment.javaClass.simpleName)
    }

    override fun invoke(listener: Any?) {
        val playerListener = listener as u_2.c_2
        val info = argument as u_2.d_2
        playerListener.k(4, target as u_2.d_2, info)
    }

    override fun onCancel() {
        (target as q2.j_2).cancel()
        (argument as androidx.fragment.app.g_2).run()
    }
}
