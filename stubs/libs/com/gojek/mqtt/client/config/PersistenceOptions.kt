// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) persistence options of the Paho
// message buffer.
package com.gojek.mqtt.client.config

sealed class PersistenceOptions {
    data class PahoPersistenceOptions(
        val bufferCapacity: Int = 100_000,
        val isDeleteOldestMessages: Boolean = false,
    ) : PersistenceOptions()
}
