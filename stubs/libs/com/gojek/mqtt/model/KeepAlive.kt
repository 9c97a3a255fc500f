// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) keep-alive setting.
package com.gojek.mqtt.model

data class KeepAlive(val timeSeconds: Int = 60, val isOptimal: Boolean = false)
