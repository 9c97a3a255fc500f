/*
 * A Runnable that uses taskId to perform one small action on target. It can signal a timeout,
 * finish a z0_2 step, clear a field, invoke a persisted-value callback, cancel a pending request,
 * or, for any other id, drain a TaskRunner on the current thread. The two private extensions serve
 * only the last two cases.
 */
package app.tasks

import callbacks.IdleCallback
import castsupport.PendingRequest
import com.google.android.gms.internal.cast.V0_2
import com.google.android.gms.internal.cast.z0_2
import com.google.android.gms.measurement.internal.r1_2
import io.sentry.android.replay.capture.`BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$2`
import tasklog.TaskLogger
import taskrunner.TaskRunner
import java.util.concurrent.TimeoutException
import java.util.logging.Level

class DispatchTask(val target: Any?, val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val handler: TimeoutHandler = target as TimeoutHandler
                // Each run delivers a new TimeoutException with no message.
                handler.onTimeout(TimeoutException())
            }
            1 -> {
                with(target as z0_2) {
                    // The V0_2 step runs only when g is non-null, while e() runs either way.
                    g?.let {
                        val v0: V0_2 = b.b(it).d() as V0_2
                        a.a(v0, 223)
                    }
                    e()
                }
            }
            2 -> (target as r1_2).j = null
            3 -> target as IdleCallback
            4 -> (target as `BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$2`).invoke()
            5 -> (target as PendingRequest).cancelIfScheduled()
            else -> (target as TaskRunner).drainTasks()
        }
    }

    /**
     * Runs tasks until awaitTaskToRun returns null. The runner's lock is held only while choosing
     * the next task, not while the task runs.
     */
    private fun TaskRunner.drainTasks() {
        while (true) {
            val task = synchronized(this) { awaitTaskToRun() } ?: return
            val queue = task.queue!!
            var start = -1L
            // Timing and the start and finish logs happen only when FINE is enabled; otherwise
            // start stays -1 and is never read.
            val buzyLogging = TaskRunner.logger.isLoggable(Level.FINE)
            if (buzyLogging) {
                start = System.nanoTime()
                TaskLogger.log(task, queue, "starting")
            }
            try {
                try {
                    TaskRunner.runTask(this, task)
                } catch (e: Throwable) {
                    // hand this runnable back to the backend, then rethrow
                    backend.execute(this@DispatchTask)
                    // This runnable runs drainTasks for its runner, so resubmitting it lets
                    // draining go on elsewhere while this thread unwinds.
                    throw e
                }
            } catch (e: Throwable) {
                // Logs how long the failed run took, then rethrows, which ends this loop.
                if (buzyLogging) {
                    TaskLogger.log(task, queue, "failed a run in ${TaskLogger.formatDuration(System.nanoTime() - start)}")
                }
                throw e
            }
            if (buzyLogging) {
                TaskLogger.log(task, queue, "finished run in ${TaskLogger.formatDuration(System.nanoTime() - start)}")
            }
        }
    }

    private fun PendingRequest.cancelIfScheduled() {
        synchronized(PendingRequest.lock) {
            // Completes with 15 only while requestId differs from -1. The check runs under
            // PendingRequest.lock, which serializes it with other code holding that lock.
            if (requestId != -1L) {
                complete(15)
            }
        }
    }
}
