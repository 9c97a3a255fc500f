// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) message listener, under the
// short name the project code names it by.
package T3;

public interface a_2 {
    void onMessageReceived(U3.a_2 message);
}
