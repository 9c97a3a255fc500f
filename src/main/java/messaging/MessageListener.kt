package messaging

import app.mqtt.MqttMessage

/**
 * Represents a listener for receiving MQTT messages.
 */
interface MessageListener {

    /**
     * Called when an MQTT message has been received.
     * @param message The received MQTT message.
     */
    fun onMessageReceived(message: MqttMessage)
}
