// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) exception type.
package com.gojek.mqtt.exception

class CourierException(
    val reasonCode: Int = 0,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
