// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) client interface, under the
// short name the project code names it by.
package L3;

import com.gojek.courier.QoS;

import kotlin.Pair;

public interface b_2 {
    /** Connects with the given options. */
    void c(e4.c_2 connectOptions);

    /** Subscribes to one or more topics. */
    @SuppressWarnings("unchecked")
    void l(Pair<String, QoS> topic, Pair<String, QoS>... moreTopics);

    /** Adds a listener for messages on a topic. */
    void a(String topic, T3.a_2 listener);

    /** Disconnects. */
    void disconnect();
}
