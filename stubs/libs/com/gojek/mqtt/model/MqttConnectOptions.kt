// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) connect options and their builder.
package com.gojek.mqtt.model

class MqttConnectOptions private constructor(builder: Builder) {
    val serverUris: List<ServerUri> = builder.serverUris.toList()
    val clientId: String = builder.clientId
    val username: String = builder.username
    val password: String = builder.password
    val isCleanSession: Boolean = builder.cleanSession
    val keepAlive: KeepAlive = builder.keepAlive

    /** A builder holding these options. */
    fun newBuilder(): Builder = Builder().also {
        it.serverUris = serverUris
        it.clientId = clientId
        it.username = username
        it.password = password
        it.cleanSession = isCleanSession
        it.keepAlive = keepAlive
    }

    class Builder {
        internal var serverUris: List<ServerUri> = emptyList()
        internal var clientId = ""
        internal var username = ""
        internal var password = ""
        internal var cleanSession = true
        internal var keepAlive = KeepAlive()

        fun serverUris(serverUris: List<ServerUri>) = apply {
            require(serverUris.isNotEmpty()) { "serverUris cannot be empty" }
            this.serverUris = serverUris
        }

        fun clientId(clientId: String) = apply { this.clientId = clientId }

        fun userName(username: String) = apply { this.username = username }

        fun password(password: String) = apply { this.password = password }

        fun cleanSession(cleanSession: Boolean) = apply { this.cleanSession = cleanSession }

        fun keepAlive(keepAlive: KeepAlive) = apply { this.keepAlive = keepAlive }

        fun build(): MqttConnectOptions = MqttConnectOptions(this)
    }
}
