package mqtt.adapter

import io.reactivex.Flowable
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/** A message stream backed by a Flowable. */
class FlowableStream<T>(private val flowable: Flowable<T>) : Publisher<T> {
    override fun subscribe(subscriber: Subscriber<in T>) {
        flowable.subscribe(subscriber)
    }
}
