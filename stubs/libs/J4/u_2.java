// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) client facade, under the short
// name the project code calls it by. Hands every call to the Paho-backed S3.b_2.
package J4;

import com.gojek.courier.QoS;
import com.gojek.mqtt.client.model.ConnectionState;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class u_2 implements L3.b_2 {
    private final S3.b_2 client;

    public u_2(S3.b_2 client) {
        this.client = client;
    }

    @Override
    public void c(e4.c_2 connectOptions) {
        client.connect(connectOptions);
    }

    @SafeVarargs
    @Override
    public final void l(Pair<String, QoS> topic, Pair<String, QoS>... moreTopics) {
        List<Pair<String, QoS>> all = new ArrayList<>();
        all.add(topic);
        all.addAll(Arrays.asList(moreTopics));
        client.subscribe(all);
    }

    @Override
    public void a(String topic, T3.a_2 listener) {
        client.addMessageListener(topic, listener);
    }

    @Override
    public void disconnect() {
        client.disconnect();
    }

    public ConnectionState getConnectionState() {
        return client.getConnectionState();
    }
}
