// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) connection events: the ones the
// stand-in client raises.
package com.gojek.mqtt.event

sealed class MqttEvent {
    val timestamp: Long = System.currentTimeMillis()

    class MqttConnectAttemptEvent : MqttEvent()
    class MqttConnectSuccessEvent : MqttEvent()
    data class MqttConnectFailureEvent(val exception: Throwable?) : MqttEvent()
    data class MqttConnectionLostEvent(val exception: Throwable?) : MqttEvent()
    class MqttReconnectEvent : MqttEvent()
    class MqttDisconnectEvent : MqttEvent()
    class MqttSubscribeSuccessEvent : MqttEvent()
    data class MqttSubscribeFailureEvent(val exception: Throwable?) : MqttEvent()
}
