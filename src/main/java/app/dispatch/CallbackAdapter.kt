/*
 * Wraps one untyped target and implements many single-method callback interfaces; each override
 * casts target to the type its callback needs. Only invoke reads kind, which picks which listener
 * method receives target. The secondary constructor stores the load data with kind 6, so invoke
 * takes its else branch for it. The overrides keep no state of their own.
 */
package app.dispatch

import androidx.media3.common.B_2
import androidx.media3.common.Metadata
import androidx.media3.common.u_2
import androidx.media3.exoplayer.e0_2
import com.google.common.collect.ImmutableList
import com.lanlania.garlador.mobile.core.PushNotificationInitLambda
import io.sentry.K_2
import io.sentry.W0_2
import io.sentry.X1_2
import io.sentry.a2_2
import io.sentry.c2_2
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class CallbackAdapter(
    val target: Any?,
    val kind: Int,
) : K4.a_2.a_3<Any?>, W0.h_2<Any?>, androidx.compose.ui.graphics.colorspace.i_2, W0.m_2.a_2<Any?>,
    com.google.gson.internal.e_2<Any?>, Q5.f_2<Any?>, c2_2, W0_2, Q5.g_2<Any?, Any?> {

    // Only the load data is kept; the other arguments are accepted for the caller's signature.
    constructor(
        eventInfo: b1.b_2.a_2,
        loadInfo: m1.k_2,
        loadData: m1.l_2,
        error: IOException,
        cancelled: Boolean,
    ) : this(loadData, 6)

    override fun C(): Any? {
        return (target as J4.c_2).f()
    }

    /**
     * When a span ends, the tracer's optional callback q sees it first, and then the tracer may
     * finish itself.
     */
    override fun a(span: a2_2) {
        val tracer = target as X1_2
        val callback = tracer.q
        if (callback != null) {
            callback.b(span)
        }
        val finishState = tracer.f
        val options = tracer.r
        // If options.i is set, t is called, unless h is set and some child is still unfinished.
        // Otherwise x runs only when finishState.a is set.
        if (options.i != null) {
            if (options.h) {
                // Stop here while any child is neither flagged nor has its value set.
                val iterator = tracer.c.listIterator()
                while (iterator.hasNext()) {
                    val child = iterator.next() as a2_2
                    if (!child.g && child.b == null) {
                        return
                    }
                }
            }
            tracer.t()
        } else if (finishState.a) {
            tracer.x(finishState.b, null)
        }
    }

    override fun accept(value: Any?) {
        (target as ImmutableList.a_2<P1.c_2>).d(value as P1.c_2)
    }

    override fun d(result: Any?): Q5.h_2<Any?> {
        val config = target as q7.b_2
        val firstTask = config.c.b()
        val secondTask = config.d.b()
        // Both tasks start before being combined, and the continuation runs on config.b once both
        // complete.
        val bothTasks = Q5.k_2.h(firstTask, secondTask)
        val continuation = q7.a_2(config, firstTask, secondTask)
        return bothTasks.k(config.b, continuation)
    }

    override fun g(scope: K_2) {
        (target as Ref.ObjectRef<Any?>).element = ArrayList(scope.p())
    }

    override fun invoke(listener: Any?) {
        // For example, kind 4 passes target to J, and kind 6 from the secondary constructor, like
        // any other value, reaches o.
        when (kind) {
            3 -> {
                val player = target as e0_2
                (listener as u_2.c_2).n(player.g)
            }
            4 -> {
                (listener as u_2.c_2).J(target as B_2)
            }
            5 -> {
                (listener as u_2.c_2).L(target as Metadata)
            }
            else -> {
                (listener as b1.b_2).o(target as m1.l_2)
            }
        }
    }

    /**
     * Piecewise curve: at or above e the result is (b·v + c)^a + f, and below e it is d·v + g. For
     * example, with a=2, b=1, c=0, f=0, e=0.5, d=1 and g=0, v=0.6 gives 0.36 and v=0.4 gives 0.4.
     */
    override fun n(value: Double): Double {
        val transferParams = target as androidx.compose.ui.graphics.colorspace.p_2
        val result = if (value >= transferParams.e) {
            Math.pow(transferParams.b * value + transferParams.c, transferParams.a) + transferParams.f
        } else {
            transferParams.g + transferParams.d * value
        }
        return result
    }

    override fun onSuccess(value: Any?) {
        (target as PushNotificationInitLambda).invoke(value)
    }

    /**
     * Builds a new instance through a no-argument constructor and turns each reflective failure
     * into a RuntimeException.
     */
    override fun q(): Any? {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '${u7.a_2.b(constructor)}' with no args", e)
        } catch (e: InvocationTargetException) {
            // The exception thrown inside the constructor is unwrapped, so the cause chain shows
            // the real failure.
            throw RuntimeException("Failed to invoke constructor '${u7.a_2.b(constructor)}' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
        }
    }
}
