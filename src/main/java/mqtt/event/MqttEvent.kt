package mqtt.event

import com.gojek.mqtt.exception.CourierException

/**
 * Events raised for an MQTT connection. fromKeepAlive marks events that come from a keep-alive
 * session rather than from the main connection.
 */
sealed class MqttEvent {

    /** The connection the event belongs to, attached by an enricher before the event is delivered. */
    var connectionInfo: Any? = null

    fun attachConnectionInfo(info: Any?) {
        connectionInfo = info
    }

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

    class ConnectionLost(val timestamp: Long, val reason: String, val fromKeepAlive: Boolean) : MqttEvent() {
        var exception: CourierException? = null
        var networkType: Any? = null
        var nextRetrySeconds: Long = 0
        var sessionTimeMillis: Long = 0

        /** A lost main connection: the reconnect is due in nextRetrySeconds after a session of sessionTimeMillis. */
        constructor(
            exception: CourierException,
            networkType: Any?,
            connectionInfo: Any?,
            nextRetrySeconds: Long,
            sessionTimeMillis: Long
        ) : this(System.currentTimeMillis(), exception.message.orEmpty(), false) {
            this.exception = exception
            this.networkType = networkType
            this.connectionInfo = connectionInfo
            this.nextRetrySeconds = nextRetrySeconds
            this.sessionTimeMillis = sessionTimeMillis
        }
    }

    /** Topics granted by the broker, with the time the subscribe took. */
    class TopicsSubscribed(val topics: Map<String, Any>, val duration: Long) : MqttEvent()

    /** An unsubscribe about to be sent for topics. */
    class UnsubscribeAttempt(val topics: Set<*>) : MqttEvent()
}
