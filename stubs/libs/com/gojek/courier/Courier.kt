// Stand-in for Courier (com.gojek.courier:courier-core:0.4.3): makes an implementation of a service interface whose
// @Subscribe methods return an RxJava 2 Observable of the topic's messages, each read from UTF-8 JSON with Gson
// (a String type gets the text itself). No stream or message adapter factories: these two forms are built in.
package com.gojek.courier

import com.gojek.courier.annotation.Path
import com.gojek.courier.annotation.Subscribe
import com.gojek.mqtt.client.MqttClient
import com.gojek.mqtt.client.listener.MessageListener
import com.gojek.mqtt.client.model.MqttMessage
import com.google.gson.Gson
import io.reactivex.Observable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

class Courier(private val configuration: Configuration) {

    data class Configuration(val client: MqttClient)

    private val gson = Gson()

    fun <T> create(service: Class<T>): T {
        require(service.isInterface) { "Service declarations must be interfaces." }
        return service.cast(Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service)) { proxy, method, args ->
            if (method.declaringClass == Any::class.java) {
                return@newProxyInstance when (method.name) {
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.get(0)
                    else -> service.name + "@courier"
                }
            }
            // Any method without @Subscribe throws here, whereas Courier's own service proxy also
            // serves methods annotated with @Send, @Unsubscribe and its other annotations.
            val subscribe = method.getAnnotation(Subscribe::class.java)
                ?: throw UnsupportedOperationException("Only @Subscribe methods are supported: ${method.name}")
            var topic = subscribe.topic
            method.parameterAnnotations.forEachIndexed { index, annotations ->
                annotations.filterIsInstance<Path>().forEach { topic = topic.replace("{${it.value}}", args!![index].toString()) }
            }
            val type = (method.genericReturnType as ParameterizedType).actualTypeArguments[0]
            subscribe(topic, subscribe.qos, type)
        })
    }

    private fun subscribe(topic: String, qos: QoS, type: java.lang.reflect.Type): Observable<Any> =
        Observable.create { emitter ->
            val listener = object : MessageListener {
                override fun onMessageReceived(mqttMessage: MqttMessage) {
                    val text = String((mqttMessage.message as Message.Bytes).value, Charsets.UTF_8)
                    val value: Any? = if (type == String::class.java) text else gson.fromJson<Any>(text, type)
                    if (value != null) emitter.onNext(value)
                }
            }
            configuration.client.addMessageListener(topic, listener)
            configuration.client.subscribe(topic to qos)
            emitter.setCancellable { configuration.client.removeMessageListener(topic, listener) }
        }
}
