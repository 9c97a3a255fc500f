/*
 * Carries out calls made on a dynamic proxy of a courier service interface: it looks up each
 * Method's StubKind and turns it into publish, subscribe, observe or unsubscribe work on a
 * MessageBus. config supplies the RuntimePlatform used for interface default methods. stubState
 * supplies the Method-to-StubKind map in delegate and, in state, the NotificationParams object
 * that is both the lock and the holder of the MessageBus. Topic templates are shared per stub, so
 * each expansion here and the read of its result happen under that lock.
 */
package mqtt

import client.PublishClient
import com.gojek.courier.QoS
import core.MessageBus
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import mapper.ObserveMapper
import message.MqttMessage
import app.notification.NotificationParams
import mqtt.adapter.FlowableStream
import runtime.RuntimePlatform
import sdk.main.core.MqttCourierService
import source.ObserveSource

public class ServiceInvocationHandler(
    public val config: ConnectionEventDispatcher,
    public val stubState: ListenerRegistry,
) : InvocationHandler {
    @Throws(IOException::class, IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
    public override fun invoke(
        proxy: Any,
        method: Method,
        args: Array<Any?>?,
    ): Any? {
        var args_ = args
        // Methods without parameters arrive with null args, and the empty array lets index lookups
        // and default-method calls share one path.
        args_ = args_ ?: arrayOf()
        val courierConfig: ConnectionEventDispatcher = this.config
        val stubState: ListenerRegistry = this.stubState
        val kindRuntime = courierConfig.owner as RuntimePlatform
        // Default interface methods run their own body through the platform and never reach the
        // stub map.
        if (kindRuntime.isDefaultMethod(method)) {
            return kindRuntime.invokeDefaultMethod(method, proxy, args_)
        }
        if (method.declaringClass == Any::class.java) {
            // equals is identity on the proxy, toString is a fixed label and hashCode comes from
            // stubState; any other Object method fails with IllegalStateException from error().
            if (method.name == "equals" && Arrays.equals(arrayOf<Class<out Any>>(Any::class.java), method.parameterTypes)) {
                return proxy === args_[0]
            }
            if (method.name == "toString" && method.parameterTypes.isEmpty()) {
                return "Courier service implementation for " + MqttCourierService::class.java.name
            }
            if (method.name == "hashCode" && method.parameterTypes.isEmpty()) {
                return stubState.hashCode()
            }
            error("Cannot execute $method")
        }
        // An interface method with no entry in the map fails with IllegalStateException.
        val stub = (stubState.delegate as Map<out Method?, StubKind?>)[method] ?: error("Stub method not found")
        val lock_ = stubState.state as NotificationParams
        return when (stub) {
            is StubKind.Rx -> {
                // The payload is read at the template's index, the template is expanded from all
                // arguments, and the message is built and sent, all under lock_ so no other call
                // can change the expanded topic in between. The value returned by send becomes the
                // call's result.
                synchronized(lock_) {
                    val payload = args_[stub.topic.index]
                    stub.topic.expand(args_)
                    val topic = stub.topic.expanded
                    val message = stub.adapter.toMessage(payload, topic)
                    val publisher = (lock_.value as MessageBus).client as PublishClient
                    publisher.sender.send(MqttMessage(message.payload, topic, stub.qos))
                }
            }
            is StubKind.Create -> lock_.create(stub, args_)
            is StubKind.Subscribe -> {
                val topicTemplate = stub.topic
                // Under lock_ as in Rx, so a concurrent call cannot expand the shared template
                // between this call's expand and its read.
                val topics = synchronized(lock_) {
                    topicTemplate.expand(args_)
                    topicTemplate.expanded
                }
                (lock_.value as MessageBus).subscribe(Pair(topics, stub.qos))
                Unit
            }
            is StubKind.Observe -> {
                val topicTemplate = stub.topic
                val topics = synchronized(lock_) {
                    topicTemplate.expand(args_)
                    topicTemplate.expanded
                }
                (lock_.value as MessageBus).subscribe(Pair(topics, stub.qos))
                // The subscription happens at call time, before anyone subscribes to the returned
                // stream. BUFFER keeps every message until the consumer catches up, and delivery
                // moves to the computation scheduler before ObserveMapper handles each message.
                val flowable = Flowable.create<MqttMessage?>(
                    ObserveSource(lock_, topics),
                    BackpressureStrategy.BUFFER,
                ).observeOn(Schedulers.computation()).flatMap(ObserveMapper(lock_, stub))
                stub.streamAdapter.adapt(FlowableStream(flowable))
            }
            is StubKind.Multi -> {
                // args_[0] must be a topic-to-QoS map: its first pair is the single argument and
                // the rest are varargs, so {a=Q1, b=Q2} gives subscribe((a,Q1), (b,Q2)); an empty
                // map fails at topics[0].
                val topics = (args_[0] as Map<String, QoS>).toList()
                val messageBus = lock_.value as MessageBus
                if (topics.size == 1) messageBus.subscribe(topics[0]) else messageBus.subscribe(topics[0], *topics.drop(1).toTypedArray())
                Unit
            }
            is StubKind.Path -> {
                val path = stub.path
                // expanded is cleared and rebuilt on each call under lock_, so it holds only this
                // call's topics. Example: part "a/{id}" with indexByName {id=1} and args_[1] = 42
                // gives "a/42".
                val topics = synchronized(lock_) {
                    path.expanded.clear()
                    val indexes = path.parts.indices.toList()
                    for (index in indexes) {
                        var part = path.parts[index]
                        val entries = path.indexByName.entries
                        for ((key, value) in entries) {
                            // Every parameter name is replaced in every part, and a null argument
                            // at a referenced index throws NullPointerException through !!.
                            part = part.replace("{" + key + "}", args_[value]!!.toString())
                        }
                        path.expanded.add(part)
                    }
                    path.expanded.toTypedArray()
                }
                val messageBus = lock_.value as MessageBus
                // Uses the same first-plus-varargs split as the Multi branch, here for
                // unsubscribing, and an empty parts list fails at topics[0].
                if (topics.size == 1) messageBus.unsubscribe(topics[0]) else messageBus.unsubscribe(topics[0], *topics.drop(1).toTypedArray())
                Unit
            }
        }
    }
}
