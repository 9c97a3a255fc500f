@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.sentry

import android.content.Context
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.platforminfo.LibraryVersion
import com.google.firebase.platforminfo.LibraryVersionComponent
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import messaging.MessageBus
import streams.EmitterSubscriber
import streams.SubscriptionCancellable
import topics.TopicRepository

/**
 * Shared callback used for transaction checks on a scope, for creating a component
 * and for subscribing a flowable to a topic, depending on what [a] and [c] hold.
 */
class W1_2(
    val a: Any?,
    val c: Any?
) : Scope.IWithTransaction, ComponentFactory<Any>, FlowableOnSubscribe<Any> {

    /**
     * Both casts throw ClassCastException when a is not SentryTracer or c is not IScope. The check uses
     * identity, so only the exact owner object triggers clearTransaction().
     */
    override fun accept(transaction: ITransaction?) {
        val owner = a as SentryTracer
        if (transaction === owner) {
            (c as IScope).clearTransaction()
        }
    }

    /**
     * The value comes from the container's Context and is paired with a, which must be a String.
     */
    override fun create(container: ComponentContainer): Any {
        val context: Context = container.get(Context::class.java)
        val value = (c as LibraryVersionComponent.VersionExtractor<Context>).extract(context)
        return LibraryVersion.create(a as String, value)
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
