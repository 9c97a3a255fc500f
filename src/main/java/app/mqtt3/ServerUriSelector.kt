/*
 * Hands out one server URI from a fixed list and moves to the next one, wrapping round, when
 * rotateOnException gets an MqttException with reason code 0.
 */
package app.mqtt3

import serverconfig.ServerUri
import serverselection.ServerUriStrategy
import org.eclipse.paho.client.mqttv3.MqttException

class ServerUriSelector(serverUris: List<ServerUri>) : ServerUriStrategy {
    private val serverUris: List<ServerUri>
    private var currentIndex = 0

    init {
        if (serverUris.isEmpty()) {
            throw IllegalArgumentException("serverUris should not be empty")
        }
        this.serverUris = serverUris.toList()
    }

    override val currentServerUri: ServerUri
        get() = serverUris[currentIndex]

    override fun rotateOnException(exception: Throwable) {
        if (exception is MqttException) {
            when (exception.reasonCode.toShort()) {
                // With three URIs the index goes 0, 1, 2, 0; other exceptions and other codes
                // leave it unchanged.
                0.toShort() -> currentIndex = (currentIndex + 1) % serverUris.size
            }
        }
    }
}
