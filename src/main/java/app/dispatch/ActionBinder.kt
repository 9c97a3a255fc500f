/*
 * Holds two untyped values and acts as several single-method callbacks at once; each override
 * casts source and value to the types its callback needs and works only through them. The
 * overrides share no state beyond these two fields, so they can run in any order. Each cast throws
 * if a field holds another type.
 */
package app.dispatch

import D4.z_2
import androidx.media3.common.u_2
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.sentry.K_2
import io.sentry.SentryOptions
import io.sentry.V0_2
import io.sentry.W0_2
import io.sentry.W_2
import io.sentry.android.core.internal.gestures.SentryGestureListener

class ActionBinder(
    val source: Any?,
    val value: Any?,
) : K4.a_2.a_3<Any?>, W0.m_2.b_2<Any?>, W0_2, V0_2.a_2, FlowableOnSubscribe<String> {

    override fun C(): Any? {
        return (source as I4.n_2).c.r(value as D4.k_2)
    }

    override fun b(context: z_2) {
        val baggage = context.e as io.sentry.c_2
        // The whole block runs only while f is set, and it ends by clearing f, so a second call
        // leaves the baggage as it is.
        if (baggage.f) {
            val scope = source as K_2
            val scopeContext = scope.r()
            val replayId = scope.g()
            baggage.d("sentry-trace_id", (scopeContext.c as io.sentry.protocol.q_2).toString())
            val options = value as SentryOptions
            baggage.d("sentry-public_key", options.retrieveParsedDsn().b)
            baggage.d("sentry-release", options.release)
            baggage.d("sentry-environment", options.environment)
            // The replay id entry is written only when the scope's id differs from q_2.c.
            if (!io.sentry.protocol.q_2.c.equals(replayId)) {
                baggage.d("sentry-replay_id", replayId.toString())
            }
            baggage.d("sentry-transaction", null)
            // f is still set at this point, so c is always cleared here.
            if (baggage.f) {
                baggage.c = null
            }
            baggage.d("sentry-sampled", null)
            baggage.f = false
        }
    }

    override fun c(listener: Any?, flags: androidx.media3.common.l_2) {
        val eventListener = listener as b1.b_2
        val events = b1.b_2.b_3(flags, (source as b1.i_2).f)
        eventListener.b(value as u_2, events)
    }

    override fun g(scope: K_2) {
        val gestureListener = source as SentryGestureListener
        scope.B(io.sentry.android.core.K_2(gestureListener, scope, value as W_2))
    }

    override fun subscribe(emitter: FlowableEmitter<String>) {
        val client = source as I3.a_2
        val topic = value as String
        // Incoming messages on the topic reach the subscriber through this listener, which wraps
        // the emitter.
        val listener = x3.f_2(emitter)
        (client.a as com.gojek.mqtt.client.MqttClient).addMessageListener(topic, listener)
        // In RxJava the cancellable runs when the subscription is cancelled or the emitter ends,
        // so the object built from client, topic and listener is invoked then.
        emitter.setCancellable(x3.d_2(client, topic, listener))
    }
}
