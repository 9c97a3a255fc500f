// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) ping-sender interface, under
// the short name the project code names it by. It is the Paho ping-sender contract.
package k4;

import org.eclipse.paho.client.mqttv3.MqttPingSender;

public interface c_2 extends MqttPingSender {
}
