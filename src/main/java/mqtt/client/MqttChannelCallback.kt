/*
 * Forwards packet-received and packet-sent callbacks to the connection handler, discarding the
 * session bytes.
 */
package mqtt.client

import app.navigation.helpers.PlaylistAction

class MqttChannelCallback(private val handler: MqttConnectionHandler): PlaylistAction {
    override fun onPacketReceived(session: ByteArray) {
        handler.onReceived()
    }

    override fun onPacketSent(session: ByteArray) {
        handler.onSent()
    }
}
