package mqtt

import mqtt.adapter.FlowableStream
import mqtt.message.MqttPayloadHolder
import mqtt.message.PayloadParser

/** A service method that streams the messages of one topic. */
class StreamMethod {

    /** The request for the topic, the adapter for the returned stream and how payloads parse. */
    class Invocation(
        @JvmField val request: Request,
        @JvmField val adapter: Adapter,
        @JvmField val type: MqttPayloadHolder.Type,
        @JvmField val parser: PayloadParser
    )

    /** A topic template; the topic is read after the call's arguments are bound. */
    interface Request {
        val topic: String
        fun bindArguments(args: Array<Any?>)
    }

    /** Turns the message stream into the service method's return type. */
    interface Adapter {
        fun adapt(stream: FlowableStream<*>): Any?
    }
}
