// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) server address.
package com.gojek.mqtt.model

data class ServerUri(val host: String, val port: Int, val scheme: String = "ssl") {
    override fun toString(): String = "$scheme://$host:$port"
}
