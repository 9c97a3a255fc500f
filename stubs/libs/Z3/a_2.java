// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) event handler, under the short
// name the project code names it by.
package Z3;

public interface a_2 {
    void onEvent(b_2 mqttEvent);
}
