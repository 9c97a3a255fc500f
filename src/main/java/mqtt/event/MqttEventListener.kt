package mqtt.event

/** Receives the MQTT connection events a client raises. */
interface MqttEventListener {
    fun onEvent(mqttEvent: MqttEvent)
}
