// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) client interface: the members the
// project calls.
package com.gojek.mqtt.client

import com.gojek.courier.QoS
import com.gojek.mqtt.client.listener.MessageListener
import com.gojek.mqtt.client.model.ConnectionState
import com.gojek.mqtt.model.MqttConnectOptions

interface MqttClient {
    fun connect(connectOptions: MqttConnectOptions)

    fun disconnect()

    fun subscribe(topic: @JvmSuppressWildcards Pair<String, QoS>, vararg topics: @JvmSuppressWildcards Pair<String, QoS>)

    fun addMessageListener(topic: String, listener: MessageListener)

    fun removeMessageListener(topic: String, listener: MessageListener)

    fun getCurrentState(): ConnectionState
}
