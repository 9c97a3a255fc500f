// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) connect retry-time policy type. The
// project only passes it along.
package com.gojek.mqtt.policies.connectretrytime

interface IConnectRetryTimePolicy
