// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) subscription store choice.
package com.gojek.mqtt.client.config;

public enum SubscriptionStore {
    IN_MEMORY,
    PERSISTABLE,
    PERSISTABLE_V2
}
