// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) connection states.
package com.gojek.mqtt.client.model;

public enum ConnectionState {
    INITIALISED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED
}
