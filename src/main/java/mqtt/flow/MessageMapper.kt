package mqtt.flow

import app.notification.NotificationParams
import io.reactivex.Flowable
import io.reactivex.functions.Function
import mqtt.StreamMethod
import org.reactivestreams.Publisher

/**
 * Parses each message text with the invocation's parser; a message that does not parse is
 * dropped from the stream.
 */
class MessageMapper(
    private val params: NotificationParams,
    private val invocation: StreamMethod.Invocation
) : Function<Any, Publisher<Any>> {
    override fun apply(message: Any): Publisher<Any> {
        val parsed = params.parseMessage(invocation.type, message as String, invocation.parser)
        return if (parsed == null) Flowable.empty() else Flowable.just(parsed)
    }
}
