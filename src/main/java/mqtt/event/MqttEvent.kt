package mqtt.event

/**
 * Events raised for an MQTT connection. fromKeepAlive marks events that come from a keep-alive
 * session rather than from the main connection.
 */
sealed class MqttEvent {

    class ConnectSuccess(val timestamp: Long, val duration: Long, val fromKeepAlive: Boolean) : MqttEvent()

    class Disconnect(val timestamp: Long, val reason: String, val fromKeepAlive: Boolean) : MqttEvent()

    class ConnectFailure(
        val clientId: String,
        val timestamp: Long,
        val duration: Long,
        val reason: String,
        val fromKeepAlive: Boolean
    ) : MqttEvent()

    class SubscribeSuccess(val timestamp: Long, val duration: Long, val topic: String, val fromKeepAlive: Boolean) : MqttEvent()

    class ConnectionLost(val timestamp: Long, val reason: String, val fromKeepAlive: Boolean) : MqttEvent()
}
