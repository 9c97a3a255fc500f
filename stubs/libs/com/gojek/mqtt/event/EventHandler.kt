// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) event handler.
package com.gojek.mqtt.event

interface EventHandler {
    fun onEvent(mqttEvent: MqttEvent)
}
