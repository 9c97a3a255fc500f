/*
 * Declares the contract for an MQTT connection: batch subscription with a QoS per topic,
 * per-listener subscribe and unsubscribe, publishing that reports a Boolean, reconnect control, a
 * state query and callback setup from an auth token.
 */
package app.mqtt.client

import com.gojek.courier.QoS
import com.gojek.mqtt.client.model.ConnectionState
import mqtt.AuthToken
import mqtt.MqttMessage
import messaging.MessageListener

interface MqttConnection {

    fun subscribeTopics(topicListenerMap: Map<String, QoS>)

    fun unsubscribeTopics(topics: List<String>)

    fun publish(mqttMessage: MqttMessage): Boolean

    fun setAutoReconnect(autoReconnect: Boolean)

    fun getConnectionState(): ConnectionState

    fun setCallback(authToken: AuthToken)

    fun subscribe(topic: String, listener: MessageListener)

    fun unsubscribe(topic: String, listener: MessageListener)
}
