// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) factory: makes a client that
// connects, subscribes and receives through the Eclipse Paho client.
package com.gojek.mqtt.client.factory

import android.content.Context
import com.gojek.mqtt.client.MqttClient
import com.gojek.mqtt.client.config.v3.MqttV3Configuration
import com.gojek.mqtt.client.internal.AndroidMqttClient

object MqttClientFactory {
    @JvmStatic
    fun create(context: Context, mqttConfiguration: MqttV3Configuration): MqttClient =
        AndroidMqttClient(context, mqttConfiguration)
}
