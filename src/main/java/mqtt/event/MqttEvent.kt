package mqtt.event

import com.gojek.courier.QoS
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

    class AttemptStarted(val code: Int, val time: Long, val label: String) : MqttEvent()

    class AttemptEnded(val code: Int, val time: Long, val label: String) : MqttEvent()

    class AttemptFailed(val code: Int, val time: Long, val duration: Long, val exception: CourierException, val label: String) : MqttEvent()

    class TimingStarted(val label: String, val time: Long, val code: Int, val duration: Long) : MqttEvent()

    class TimingRecorded(val label: String, val duration: Long, val code: Int, val time: Long) : MqttEvent()

    class TimingFinished(val label: String, val time: Long, val code: Int, val duration: Long) : MqttEvent()

    /** Connection state changed; networkState is the network snapshot taken when it was raised. */
    class Status(val isInitialConnect: Boolean, val networkState: Any?, val connectionProperties: Any?) : MqttEvent()

    class Transferred(
        val totalBytes: Int,
        val messageSize: Long,
        val transferCategory: Long,
        val exception: CourierException,
        val topic: String?
    ) : MqttEvent()

    class Error(
        val exception: CourierException,
        val networkState: Any?,
        val connectionProperties: Any?,
        val timeTillNextRetryMs: Long
    ) : MqttEvent()

    class Reset(val code: Int) : MqttEvent()

    class Closed(val code: Int) : MqttEvent()

    class Subscribed(val topics: Map<String, QoS>) : MqttEvent()

    class SubscribeFailed(val topics: Map<String, QoS>, val exception: CourierException, val ackTimeoutInMillis: Long) : MqttEvent()

    class Unsubscribed(val topic: String, val networkState: Any?) : MqttEvent()

    class UnsubscribeFailed(val topics: Set<String>, val exception: CourierException, val ackTimeoutInMillis: Long) : MqttEvent()
}
