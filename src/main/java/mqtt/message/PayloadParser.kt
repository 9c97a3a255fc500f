package mqtt.message

/** Parses a message's text into the form type names. */
interface PayloadParser {
    fun parse(text: String, type: MqttPayloadHolder.Type): Any?
}
