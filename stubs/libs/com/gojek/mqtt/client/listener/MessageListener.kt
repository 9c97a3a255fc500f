// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) message listener.
package com.gojek.mqtt.client.listener

import com.gojek.mqtt.client.model.MqttMessage

interface MessageListener {
    fun onMessageReceived(mqttMessage: MqttMessage)
}
