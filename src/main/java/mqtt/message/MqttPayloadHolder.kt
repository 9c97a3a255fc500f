package mqtt.message

/** Holds an MQTT payload; Type names the form the payload is parsed into. */
interface MqttPayloadHolder {
    interface Type
}
