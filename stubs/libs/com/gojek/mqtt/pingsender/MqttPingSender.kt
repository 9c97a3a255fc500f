// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) ping-sender contract; here it is
// the Paho ping-sender contract the stand-in client hands to Paho.
package com.gojek.mqtt.pingsender

interface MqttPingSender : org.eclipse.paho.client.mqttv3.MqttPingSender
