/*
 * Declares a single-method contract that takes an MqttEvent and returns an MqttEvent.
 */
package app.mqtt.events

import mqtt.event.MqttEvent

interface MqttEventHandler {
    fun handle(mqttEvent: MqttEvent): MqttEvent
}
