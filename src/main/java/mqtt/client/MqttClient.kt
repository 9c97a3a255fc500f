/*
 * MQTT client surface: subscribing needs one topic-QoS pair plus optional extra pairs, publishing
 * targets a single topic, and connection state is readable.
 */
package mqtt.client

import auth.AuthToken
import com.gojek.courier.QoS
import com.gojek.mqtt.client.model.ConnectionState
import messaging.MessageListener

interface MqttClient {
    fun setMessageListener(token: AuthToken)

    fun subscribe(
        topicAndQoS: Pair<String, QoS>,
        vararg moreTopicsAndQoS: Pair<String, QoS>
    )

    fun publish(topic: String, message: MessageListener)

    val connectionState: ConnectionState
}
