/*
 * Adapts one target object to several callback interfaces, using kind to pick a branch where one
 * interface serves more than one use. Each branch casts target, so a target paired with the wrong
 * kind throws ClassCastException when that branch runs.
 */
package callbacks

import analytics.AnalyticsListener
import androidx.media3.common.u_2
import androidx.media3.exoplayer.e0_2
import androidx.media3.exoplayer.g_2
import app.tasks.CompletionResult
import app.tasks.CompletionSource
import app.tasks.Continuation
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.lanlania.garlador.mobile.videoPlayer.utils.PlayerControllerVisibilityContainer
import io.sentry.K_2
import io.sentry.SentryOptions
import io.sentry.W0_2
import io.sentry.android.core.E_2
import playback.ListenerSet
import source.SourceOptions
import source.SourceOwner
import java.util.Date

class Dispatcher(private val target: Any?, private val kind: Int) :
    ListenerSet.Event,
    Continuation,
    ObjectConstructor<Any?>,
    PlayerControllerVisibilityContainer.VisibilityChangeListener,
    io.sentry.util.f_2.a_2,
    W0_2 {

    /**
     * Only the player is kept, and the listener argument is unused. Kind is fixed at 2, which
     * reaches the fallback branch of invoke.
     */
    constructor(callback: AnalyticsListener.EventContext, player: g_2) : this(player, 2)

    constructor(owner: SourceOwner, options: SourceOptions) : this(owner, 6)

    override fun f(): Any? =
        SentryOptions.d(target as SentryOptions)

    override fun g(scope: K_2) {
        when (kind) {
            // Kind 9 records the scope's start time only while the stored value is still 0, so
            // later calls leave it unchanged. A missing start date also leaves it at 0.
            9 -> {
                val destination = target as E_2
                val current = destination.a.get()
                if (current == 0L) {
                    val startDate = scope.o()?.a
                    val clonedDate = startDate?.clone() as? Date
                    if (clonedDate != null) {
                        destination.a.set(clonedDate.time)
                    }
                }
            }
            else -> {
                val destination = target as String
                scope.t(destination)
            }
        }
    }

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> (o as u_2.c_2).f0((target as PlayerTimeline).playbackInfo)
            1 -> (o as u_2.c_2).g((target as e0_2).f)
            else -> (o as AnalyticsListener).onEvent(target as g_2)
        }
    }

    /**
     * Allocates rawType without running any of its constructors, and wraps any failure in a
     * RuntimeException that names the type.
     */
    override fun construct(): Any? {
        val rawType: Class<*> = target as Class<*>
        try {
            return UnsafeAllocator.INSTANCE.newInstance(rawType)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of " + rawType + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
        }
    }

    /**
     * Copies the finished task's result or exception into the completion source and returns null
     * either way. A failed task with no exception throws NullPointerException at the !! check.
     */
    override fun then(task: CompletionResult): Any? {
        if (task.isSuccessful()) {
            val receiver = target as CompletionSource
            receiver.setResult(task.getResult())
            return null
        } else {
            val cause = task.getException()!!
            val receiver = target as CompletionSource
            receiver.setException(cause)
            return null
        }
    }
}
