// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) client configuration: the settings
// the project passes.
package com.gojek.mqtt.client.config.v3

import com.gojek.mqtt.auth.Authenticator
import com.gojek.mqtt.client.config.PersistenceOptions
import com.gojek.mqtt.event.EventHandler
import com.gojek.mqtt.pingsender.MqttPingSender

data class MqttV3Configuration(
    val authenticator: Authenticator,
    val eventHandler: EventHandler? = null,
    val pingSender: MqttPingSender? = null,
    val mqttInterceptorList: List<Any> = emptyList(),
    val persistenceOptions: PersistenceOptions = PersistenceOptions.PahoPersistenceOptions(),
)
