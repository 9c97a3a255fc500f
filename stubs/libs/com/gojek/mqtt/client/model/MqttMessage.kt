// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) received message: topic and payload.
package com.gojek.mqtt.client.model

import com.gojek.courier.Message

data class MqttMessage(val topic: String, val message: Message)
