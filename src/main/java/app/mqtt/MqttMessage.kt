/*
 * Pairs an MQTT topic with its payload.
 */
package app.mqtt

import app.mqttclient.MqttClient.MqttPayload

data class MqttMessage(
    val topic: String,
    val message: MqttPayload
)
