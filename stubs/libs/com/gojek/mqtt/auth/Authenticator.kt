// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) authenticator.
package com.gojek.mqtt.auth

import com.gojek.mqtt.model.MqttConnectOptions

interface Authenticator {
    /** Returns the options to connect with, e.g. with fresh credentials. */
    fun authenticate(connectOptions: MqttConnectOptions, forceRefresh: Boolean): MqttConnectOptions
}
