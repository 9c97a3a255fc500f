/*
 * Attaches the info from ConnectionHolder.current to each event it handles and returns that same
 * event instance.
 */
package app.mqtt.events

import mqtt2.ConnectionHolder
import mqtt.event.MqttEvent

class MqttEventEnricher : MqttEventHandler {

    override fun handle(mqttEvent: MqttEvent): MqttEvent {
        val currentConnection = ConnectionHolder.current
        mqttEvent.attachConnectionInfo(ConnectionHolder.current.info)
        return mqttEvent
    }

}
