package io.sentry

import android.content.Context
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import messaging.MessageBus
import streams.EmitterSubscriber
import streams.SubscriptionCancellable
import topics.TopicRepository
import z6.d_2
import z6.q_2

/**
 * Shared callback used for transaction checks on a scope, for creating a component
 * and for subscribing a flowable to a topic, depending on what [a] and [c] hold.
 */
class W1_2(
    val a: Any?,
    val c: Any?
) : V0_2.c_2, d_2, FlowableOnSubscribe<Any> {

    /**
     * Both casts throw ClassCastException when a is not X1_2 or c is not K_2. The check uses
     * identity, so only the exact owner object triggers m().
     */
    override fun a(transaction: W_2?) {
        val owner = a as X1_2
        if (transaction === owner) {
            (c as K_2).m()
        }
    }

    /**
     * The value comes from the container's Context and is paired with a, which must be a String.
     */
    override fun c(container: q_2): Any {
        val context: Context = container.c(Context::class.java)
        val value = (c as p7.e_2.a_2).c(context)
        return p7.a_2(a as String, value)
    }

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val repository = a as TopicRepository
        val topic = c as String
        val subscriber = EmitterSubscriber(emitter)
        (repository.messageBus as MessageBus).subscribe(topic, subscriber)
        // Registered after subscribing, so cancelling the flowable passes the same repository,
        // topic and subscriber to SubscriptionCancellable.
        emitter.setCancellable(SubscriptionCancellable(repository, topic, subscriber))
    }
}
