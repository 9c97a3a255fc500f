/*
 * A Runnable whose kind chooses one of eight actions, each casting target and argument to the
 * types that action needs. The branches share nothing; kind stays fixed from construction, so one
 * instance always performs the same action. Any kind outside 0 to 6 takes the else branch.
 */
package app.dispatch

import android.app.job.JobParameters
import android.view.Window
import androidx.lifecycle.DispatchQueue
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import io.sentry.P_2
import io.sentry.SentryLevel
import io.sentry.Y0_2
import io.sentry.android.core.internal.util.p_2
import io.sentry.android.replay.capture.BufferCaptureStrategy
import java.io.File

class TaskRunnable(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // Passing false tells JobScheduler not to reschedule the job.
                service.jobFinished(params, false)
            }
            1 -> {
                DispatchQueue.a(target as DispatchQueue, argument as Runnable)
            }
            2 -> {
                // The timeout is read from the options at run time and not when the task is built.
                val shutdownTimeoutMillis = (target as Y0_2).i().shutdownTimeoutMillis
                (argument as P_2).a(shutdownTimeoutMillis)
            }
            3 -> {
                val window = argument as Window
                val collector = target as p_2
                try {
                    // The listener is removed only if the window was still in set c. Any failure
                    // is logged at ERROR and not thrown.
                    if (collector.c.remove(window)) {
                        val listener = collector.j
                        if (listener != null) {
                            window.removeOnFrameMetricsAvailableListener(listener)
                        }
                    }
                } catch (e: Throwable) {
                    collector.d.f(SentryLevel.ERROR, "Failed to remove frameMetricsAvailableListener", e)
                }
            }
            4 -> {
                io.sentry.util.b_2.a(target as File)
                (argument as BufferCaptureStrategy).g(-1)
            }
            5 -> {
                (target as io.sentry.cache.g_2).f(argument as io.sentry.protocol.c_2, "contexts.json")
            }
            6 -> {
                (argument as s1.r_2).b()
            }
            else -> {
                val binder = target as s1.q_2
                // The string is handed to i on r, reached through the binder's b.
                binder.b.`this$0`.r.i(argument as String)
            }
        }
    }
}
